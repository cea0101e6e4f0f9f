/*
 * Identifies the comment a reply answers and that comment's author.
 */
package app.comment

data class CommentRepliedTo(
    val commentId: Long,
    val userId: Long,
    val username: String,
)
