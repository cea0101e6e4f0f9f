package app.tracking

class CollectEventsJob(
    private val viewModel: ConsentViewModel
) {
    /**
     * Suspends until the choices flow completes, so this job lasts as long as that flow keeps
     * emitting.
     */
    suspend operator fun invoke() {
        // The second argument selects which of the collector's handlers receives the values
        viewModel.config.repository.getChoices().collect(ConsentCollector(viewModel, 0))
    }
}
