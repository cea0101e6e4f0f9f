/*
 * Immutable value holding a subscribed keyword's label, temperature, email setting and keywordId.
 */
package app.keyword.data

data class SubscribedKeyword(
    val hash: String,
    val label: String,
    val temperature: Int,
    val instantEmail: Boolean,
    val keywordId: Long
)
