/*
 * Passes the clicked suggestion's eventName, or null when there is no suggestion, to
 * searchSuggestionsAnalyticsHelper and returns its result.
 */
package app.search2

import app.display.OcularOnClickEvent
import kotlinx.coroutines.CoroutineScope

class SuggestionFetcher constructor(
    private val viewModel: SearchViewModel,
    private val suggestion: OcularOnClickEvent?,
) {
    suspend fun CoroutineScope.fetch() = viewModel.searchSuggestionsAnalyticsHelper(suggestion?.eventName)
}
