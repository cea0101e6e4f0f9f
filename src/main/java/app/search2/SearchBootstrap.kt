/*
 * Re-runs the handler with the current queryFlow value each time queryChannel emits.
 */
package app.search2

import kotlinx.coroutines.CoroutineScope

class SearchBootstrap constructor(
    private val viewModel: SearchViewModel,
    private val handler: (SearchCriteria) -> Unit,
) {
    suspend fun CoroutineScope.run() {
        // The emitted channel value is ignored, and the handler always reads queryFlow.value at
        // that moment.
        viewModel.queryChannel.collect { handler(viewModel.queryFlow.value) }
    }
}
