/*
 * Wraps a comment as a pinned entry in the comment list.
 */
package app.comment2

data class PinnedCommentItem(val item: Regular) : CommentListItem()
