/*
 * Deletes one comment through the deleteComment use case, identified by its thread and comment
 * ids. Success needs no follow-up here. A failure goes to handleCommentAction tagged as a
 * DELETE_COMMENT action.
 */
package com.pelnono.presentation.threaddetail

import app.threaddetail.CommentItem
import app.paging2.Failure
import app.paging2.Success
import usecase.DeleteCommentRequest

suspend fun ThreadDetailViewModel.deleteCommentJob(regular: CommentDisplayModel.DataHolder.Regular) {
    when (
        val result = deleteComment.deleteComment(
            DeleteCommentRequest(
                threadId = regular.threadId,
                commentId = regular.commentId
            )
        )
    ) {
        is Success -> Unit
        is Failure -> handleCommentAction(result.error, CommentItem.DELETE_COMMENT)
    }
}
