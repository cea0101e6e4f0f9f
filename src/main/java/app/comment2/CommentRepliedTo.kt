/*
 * Immutable holder of a comment id, a user id and a username, compared by all three.
 */
package app.comment2

data class CommentRepliedTo(
  val commentId: Long,
  val userId: Long,
  val username: String
)
