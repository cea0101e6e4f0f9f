package app.coroutine

import app.parsing.FeedTab

/**
 * The list identifier is typed as a FeedTab, and the use case may treat it as a thread
 * suggestion.
 */
data class FetchKeywordListParams(val listId: FeedTab)
