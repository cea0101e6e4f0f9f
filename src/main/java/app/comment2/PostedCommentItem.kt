/*
 * Wraps a comment as a posted entry in the comment list.
 */
package app.comment2

data class PostedCommentItem(val item: Regular) : CommentListItem()
