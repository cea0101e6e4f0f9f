/*
 * Deletes the search history entry identified by the holder's id through the view model.
 */
package app.search2

import search.adapter.item.DestinationDataHolder
import kotlinx.coroutines.CoroutineScope

class ThreadDetailSuspendAction constructor(
    private val viewModel: SearchViewModel,
    private val suggestionHistory: DestinationDataHolder,
) {
    suspend fun CoroutineScope.run() {
        viewModel.deleteSearchHistoryItem(suggestionHistory.id)
    }
}
