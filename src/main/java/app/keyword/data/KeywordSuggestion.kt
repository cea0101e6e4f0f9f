/*
 * Immutable keyword suggestion, carrying an optional SubscribedKeyword when one is attached.
 */
package app.keyword.data

data class KeywordSuggestion(
    val hash: String,
    val label: String,
    val temperature: Int,
    val instantEmail: Boolean,
    val subscribedKeyword: SubscribedKeyword?,
    val flag: Int
)
