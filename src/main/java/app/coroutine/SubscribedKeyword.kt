/*
 * Holds a keyword's hash, label, temperature and instant-email choice, plus a non-null keywordId.
 */
package app.coroutine

data class SubscribedKeyword(
    val hash: String,
    val label: String,
    val temperature: Int,
    val instantEmail: Boolean,
    val keywordId: Long
) : AbstractState()
