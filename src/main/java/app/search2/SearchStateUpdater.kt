package app.search2

import app.common.bottomsheet.StateDispatcher
import kotlinx.coroutines.flow.Flow

class SearchStateUpdater constructor(
    private val dispatcher: suspend (SearchCriteria) ->
    Flow<EndpointSingleLoggedState>,
    private val criteria: SearchCriteria,
    private val viewModel: SearchViewModel,
) {
    /**
     * Suspends until the dispatcher's flow completes, passing each emitted state to
     * StateDispatcher.
     */
    suspend fun update() {
        dispatcher(criteria).collect(StateDispatcher(viewModel, 27))
    }
}
