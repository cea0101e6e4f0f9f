/*
 * Wraps a ViewModelFactory value as an entry in the comment list.
 */
package app.comment2

data class CommentItem(val item: ViewModelFactory) : CommentListItem()
