/*
 * Locates a comment among the main comment's replies, oldest first, and then acts on the snackbar
 * flag. After a success with the flag set, it sends a "comment ready" snackbar at once if the
 * comment is on the current page. If the comment is not there yet, it queues a PendingAction that
 * sends the snackbar once a loaded result contains it. A success without the flag needs nothing
 * more here. A failure with the flag goes to loadCommentChildren tagged GO_TO_COMMENT; without the
 * flag, it cancels the current load job and sets an error state whose button calls refresh.
 */
package com.pelnono.presentation.threaddetail

import comments.CommentErrorState
import comments.CommentPageState
import comments.FailedAction
import comments.PendingAction

import com.tippingcanoe.hukd.R

import app.paging2.Failure
import app.paging2.Success

import domain.LocateCommentParams

import events.UiEvent

import kotlinx.coroutines.withContext

import messages.SnackbarMessage

import query.CommentKind
import query.CommentQuery

import sorting.CommentSortOrder

import ui.ButtonSpec
import ui.ResourceText
import ui.SnackbarAction
import ui.SnackbarSpec

import util.toUiEvent

class ShowCommentReadyAction(
    private val viewModel: MainCommentDetailViewModel,
    private val commentId: Long,
    private val snackbar: Boolean
) {

    suspend fun run() {
        // The order is fixed to OLDEST_FIRST, not taken from isAscending.
        val query = CommentQuery(
            CommentKind.REGULAR,
            CommentSortOrder.OLDEST_FIRST,
            viewModel.threadId,
            viewModel.mainCommentId
        )
        when (val result = viewModel.locateComment(LocateCommentParams(query, commentId))) {
            is Success -> {
                if (snackbar) {
                    // The lookup uses the page already shown; the result is null when the comment
                    // is not in it.
                    val position: Int? = findIndex(viewModel.pageState.value, commentId)
                    if (position == null) {
                        // The action is tried against each later result; Failure(Unit) means the
                        // comment is still missing, and its onFailure retention decides whether it
                        // stays queued.
                        viewModel.commentListManager.pendingActions.add(
                            PendingAction(block = { loadResult ->
                                val index = findIndex(loadResult.state, commentId)
                                if (index == null) {
                                    Failure(Unit)
                                } else {
                                    // The index comes from the new result, not from the earlier
                                    // page.
                                    val event = ShowCommentReadyAction.snackbar(viewModel, index, commentId)
                                    withContext(viewModel.coroutineDispatcherProvider.main) {
                                        viewModel.sendEvent(event)
                                    }
                                    Success(loadResult)
                                }
                            })
                        )
                    } else {
                        val event = ShowCommentReadyAction.snackbar(viewModel, position, commentId)
                        withContext(viewModel.coroutineDispatcherProvider.main) {
                            viewModel.sendEvent(event)
                        }
                    }
                }
            }
            is Failure -> {
                val error = result.value
                if (snackbar) {
                    viewModel.loadCommentChildren(error, FailedAction.GO_TO_COMMENT)
                } else {
                    // This stops the load job, so no further results from it are processed.
                    viewModel.commentListManager.pendingJob?.cancel()
                    // The button's handler calls refresh on the view model.
                    viewModel.errorState.i(
                        CommentErrorState(
                            ResourceText(R.string.empty_title_error),
                            ResourceText(R.string.error_loading_comment_android),
                            ButtonSpec(ResourceText(R.string.empty_button_refresh)) { viewModel.refresh() }
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The lookup matches ShowCommentPostedAction.findIndex: the first CommentItem with this
         * id, with -1 turned into null.
         */
        fun findIndex(pageState: CommentPageState?, commentId: Long): Int? =
            pageState?.items
                ?.indexOfFirst { it is CommentItem && it.comment.id == commentId }
                ?.takeUnless { index -> index == -1 }

        fun snackbar(viewModel: MainCommentDetailViewModel, position: Int, commentId: Long): UiEvent =
            toUiEvent(
                SnackbarMessage(
                    SnackbarSpec(
                        ResourceText(R.string.snackbar_comment_ready),
                        0,
                        SnackbarAction(ResourceText(R.string.snackbar_action_see_comment)) {
                            // The index is fixed when the event is built, not when the action is
                            // tapped.
                            viewModel.scrollToComment(position, commentId)
                        },
                        R.dimen.deal_thread_detail_snackbar_elevation
                    )
                )
            )
    }
}
