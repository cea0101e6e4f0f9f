/*
 * Immutable record linking a user to a thread, with like count, permissions, status and
 * timestamps.
 */
package app.entity

data class AdditionalInfoEntity(
    val id: Long,
    val threadId: Long,
    val userId: Long,
    val canEdit: Boolean,
    val canLike: Boolean,
    val created: Long,
    val liked: Boolean,
    val likes: Int,
    val status: String,
    val updated: Long,
)
