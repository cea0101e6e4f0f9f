/*
 * Pairs an object's id and integer type with content and tag information strings.
 */
package app.entity

data class RichContentEntity(
    val objectId: Long,
    val content: String,
    val objectType: Int,
    val tagsInfo: String
)
