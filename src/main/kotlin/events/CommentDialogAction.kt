package events

/**
 * MainCommentDetailViewModel.openCommentDialog's event: the screen opens the dialog of the comment
 * [commentId].
 */
data class CommentDialogAction(val commentId: Long)
