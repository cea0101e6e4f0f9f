package usecase

/**
 * What the comment delete use case (app.comment2.DeleteCommentUseCase.deleteComment) takes: the comment
 * [commentId] of thread [threadId] (the thread's local copy is dropped when the server answers
 * ThreadNotFound).
 */
data class DeleteCommentRequest(val threadId: Long, val commentId: Long)
