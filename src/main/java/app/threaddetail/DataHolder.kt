/*
 * Immutable record of a keyword, its hash, temperature, email flag and nullable id.
 */
package app.threaddetail

data class KeywordDataHolder(
    val keywordHash: String,
    val keyword: String,
    val temperature: Int,
    val instantEmail: Boolean,
    val keywordId: Long?
)
