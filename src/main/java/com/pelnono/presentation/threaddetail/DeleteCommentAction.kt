/*
 * Deletes one regular comment through the view model's repository, using the row's comment and
 * thread ids. A success needs no handling here, while a failure is passed to loadCommentChildren
 * tagged DELETE_COMMENT.
 */
package com.pelnono.presentation.threaddetail

import comments.FailedAction

import app.paging2.Failure
import app.paging2.Success

import domain.DeleteCommentParams

class DeleteCommentAction(
    private val viewModel: MainCommentDetailViewModel,
    private val child: CommentDisplayModel.DataHolder.Regular
) {

    suspend fun run() {
        val result = viewModel.commentRepository(DeleteCommentParams(child.commentId, child.threadId))
        when (result) {
            is Success -> Unit
            is Failure -> {
                viewModel.loadCommentChildren(
                    failure = result.value,
                    action = FailedAction.DELETE_COMMENT
                )
            }
        }
    }
}
