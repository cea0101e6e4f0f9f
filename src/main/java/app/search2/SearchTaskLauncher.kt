package app.search2

import presentation.threadlist.SuspendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SearchTaskLauncher constructor(
    private val viewModel: SearchViewModel,
    private val block: suspend (SearchCriteria) -> Flow<EndpointSingleLoggedState>,
) {
    /**
     * Suspends for as long as queryFlow emits; each value is handed to SuspendBlock in this scope.
     */
    suspend fun CoroutineScope.launch() = viewModel.queryFlow.collect(SuspendBlock(viewModel, this, block, 12))
}
