/*
 * Starts one search for each query that queryFlow emits, using the supplied search block.
 */
package app.search2

import app.paging2.Loadable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SearchTaskLauncher constructor(
    private val viewModel: SearchViewModel,
    private val block: suspend (SearchCriteria) -> Flow<Loadable>,
) {
    /**
     * Here `this` is the receiver CoroutineScope, and it is passed to launchSearch along with the
     * block and the emitted criteria.
     */
    suspend fun CoroutineScope.launch(): Unit = viewModel.queryFlow.collect { viewModel.launchSearch(this, block, it) }
}
