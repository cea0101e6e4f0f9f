/*
 * Shows a "comment posted" snackbar whose action scrolls to one comment, once that comment's
 * position in the thread's item list is known. invoke looks the comment up in the current state.
 * If the comment is found, it builds the event and sends it on the main dispatcher straight away.
 * If not, it queues a PendingAction that repeats the lookup against each later update's thread
 * state and sends the same event once the comment shows up.
 */
package com.pelnono.presentation.threaddetail

import com.tippingcanoe.hukd.R

import app.paging2.Failure
import app.paging2.Success

import detail.PendingAction
import app.threaddetail.ThreadDetailEvent
import com.pelnono.presentation.threaddetail.ThreadDetailState

import app.common.navigation.ShowSnackbar

import event.uiEventOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import snackbar.ResourceText
import snackbar.SnackbarAction
import snackbar.SnackbarSpec

class ScrollToNewCommentLambda(
    private val viewModel: ThreadDetailViewModel,
    private val commentId: Long
) {

    /**
     * Suspends only for the switch to the main dispatcher; when the comment is missing it returns
     * right after queueing and does not wait for it.
     */
    suspend operator fun invoke(scope: CoroutineScope) {

        val commentIndex = indexOfComment(viewModel.state.value, commentId)
        if (commentIndex == null) {
            // The comment is not in the list yet, so wait for a later update that contains it
            viewModel.commentStateHolder.pendingActions.add(
                PendingAction { update ->
                    val index = indexOfComment(update.threadState, commentId)
                    // Failure leaves the update untouched, and the action's own failure policy
                    // decides whether it is tried again on a later update.
                    if (index == null) {
                        Failure(Unit)
                    } else {
                        val snackbar = buildCommentPostedSnackbar(viewModel, index, commentId)
                        withContext(viewModel.coroutineDispatcherProvider.main) {
                            viewModel.sendEvent(snackbar)
                        }
                        // Success hands the update back unchanged, so any later queued action sees
                        // the same update.
                        Success(update)
                    }
                }
            )
        } else {
            val snackbar = buildCommentPostedSnackbar(viewModel, commentIndex, commentId)
            withContext(viewModel.coroutineDispatcherProvider.main) {
                viewModel.sendEvent(snackbar)
            }
        }
    }

    /**
     * @return null if the comment wasn't found
     */
    private fun indexOfComment(state: ThreadDetailState?, commentId: Long): Int? {
        // A missing state is reported the same way as a missing comment.
        val items = state?.items ?: return null

        // Only CommentListItem entries can match, but the index counts every item. For example,
        // two non-comment items followed by one comment put the next comment at index 3.
        val itemIndex =
            items.indexOfFirst { it is CommentListItem && it.comment.id == commentId }

        // Convert not found to null
        return if (itemIndex == -1) null else itemIndex
    }


    /**
     * The index is fixed when the snackbar is built, so if the list changes before the action is
     * clicked, scrollToComment still gets the old position along with the id.
     */
    private fun buildCommentPostedSnackbar(
        viewModel: ThreadDetailViewModel,
        commentIndex: Int,
        commentId: Long
    ): ThreadDetailEvent {
        val messageResId = R.string.snackbar_comment_posted
        return uiEventOf(
            ShowSnackbar(
                SnackbarSpec(
                    message = ResourceText(messageResId),
                    0,
                    action = SnackbarAction(
                        actionLabel = ResourceText(R.string.snackbar_action_see_comment),
                        // Scrolls to the posted comment when the action is clicked
                        action = { viewModel.scrollToComment(commentIndex, commentId) }
                    ),
                    elevationResource = R.dimen.deal_thread_detail_snackbar_elevation,
                )
            )
        )
    }

}
