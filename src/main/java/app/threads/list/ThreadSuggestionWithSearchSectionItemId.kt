/*
 * Attaches a list of ThreadSuggestion values to one search section item id.
 */
package app.threads.list

data class ThreadSuggestionWithSearchSectionItemId(
    val threadSuggestion: List<ThreadSuggestion>,
    val searchSectionItemId: String
)
