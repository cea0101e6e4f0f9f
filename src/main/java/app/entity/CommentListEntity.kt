/*
 * Places one thread comment into a list hash, ordered by string sortValue.
 */
package app.entity

data class CommentListEntity(
    val listIdHash: String,
    val commentId: Long,
    val sortValue: String,
    val threadId: Long
)
