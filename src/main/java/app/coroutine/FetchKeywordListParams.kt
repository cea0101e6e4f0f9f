package app.coroutine

import app.parsing.StringListParser

/**
 * The list identifier is typed as a StringListParser, and the use case may treat it as a thread
 * suggestion.
 */
data class FetchKeywordListParams(val listId: StringListParser)
