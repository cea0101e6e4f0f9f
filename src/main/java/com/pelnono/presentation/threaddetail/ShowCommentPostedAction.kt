/*
 * Announces a newly posted comment with a snackbar whose action scrolls to that comment. If the
 * comment is already on the current page, the event is sent at once on the main dispatcher.
 * Otherwise a PendingAction is queued on CommentListManager and tried against each loaded result
 * until the comment shows up there.
 */
package com.pelnono.presentation.threaddetail

import comments.CommentPageState
import comments.PendingAction

import com.tippingcanoe.hukd.R

import app.paging2.Failure
import app.paging2.Success

import events.UiEvent

import kotlinx.coroutines.withContext

import messages.SnackbarMessage

import ui.ResourceText
import ui.SnackbarAction
import ui.SnackbarSpec

import util.toUiEvent

class ShowCommentPostedAction(
    private val viewModel: MainCommentDetailViewModel,
    private val commentId: Long
) {

    suspend fun run() {
        val pageState: CommentPageState? = viewModel.pageState.value
        // The result is null when there is no page or when no CommentItem has this id.
        val position: Int? = findIndex(pageState, commentId)
        if (position == null) {
            // Failure(Unit) means the comment is not found yet; the action's onFailure retention
            // decides whether it is tried again on the next result.
            viewModel.commentListManager.pendingActions.add(
                PendingAction(block = { loadResult ->
                    val index = findIndex(loadResult.state, commentId)
                    if (index == null) {
                        Failure(Unit)
                    } else {
                        val event = snackbar(viewModel, index, commentId)
                        withContext(viewModel.coroutineDispatcherProvider.main) {
                            viewModel.sendEvent(event)
                        }
                        // Success hands the unchanged result on to the next queued action.
                        Success(loadResult)
                    }
                })
            )
        } else {
            val event = snackbar(viewModel, position, commentId)
            withContext(viewModel.coroutineDispatcherProvider.main) {
                viewModel.sendEvent(event)
            }
        }
    }

    companion object {
        /**
         * Example: with items [header, comment 5, comment 9] and commentId 9 the result is 2. Only
         * CommentItem rows match, and the -1 that indexOfFirst gives for no match becomes null.
         */
        fun findIndex(pageState: CommentPageState?, commentId: Long): Int? =
            pageState?.items
                ?.indexOfFirst { it is CommentItem && it.comment.id == commentId }
                ?.takeUnless { index -> index == -1 }

        fun snackbar(
            viewModel: MainCommentDetailViewModel,
            position: Int,
            commentId: Long
        ): UiEvent =
            toUiEvent(
                SnackbarMessage(
                    SnackbarSpec(
                        ResourceText(R.string.snackbar_comment_posted),
                        0,
                        SnackbarAction(ResourceText(R.string.snackbar_action_see_comment)) {
                            // The position is captured when the snackbar is built, so the scroll
                            // uses that index even if the list changes later.
                            viewModel.scrollToComment(position, commentId)
                        },
                        R.dimen.deal_thread_detail_snackbar_elevation
                    )
                )
            )
    }
}
