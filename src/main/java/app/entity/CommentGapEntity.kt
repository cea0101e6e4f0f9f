/*
 * Marks a gap in a comment list, keyed by list hash and sort value.
 */
package app.entity

data class CommentGapEntity(
    val listIdHash: String,
    val commentId: Long,
    val parentCommentId: Long?,
    val sortValue: String,
    val threadId: Long
)
