package app.tracking

import kotlinx.coroutines.flow.map
import result.map
import zalletor.ZalleTorFirstConfig

class CollectEventsJob(
    private val viewModel: ConsentViewModel
) {
    /**
     * Suspends until the choices flow completes, so this job lasts as long as that flow keeps
     * emitting.
     */
    suspend operator fun invoke() {
        // The second argument selects which of the collector's handlers receives the values
        viewModel.config.userZalleTorRepository.loadChoices().map { it.map { config: ZalleTorFirstConfig -> config.choices.toMap() } }.collect(ConsentCollector(viewModel, 0))
    }
}
