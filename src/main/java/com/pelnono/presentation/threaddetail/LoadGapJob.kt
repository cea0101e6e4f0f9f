/*
 * Loads the comments behind a gap row in a thread's comment list. It marks the gap as loading and
 * then fetches with the thread id, the current comment sort order and the gap's sort value in
 * storage form. On success it resets the gap state and records a BottomGapClickPosition as
 * pendingRequest. On failure it chooses between global handling, a thread update, or marking the
 * gap as failed.
 */
package com.pelnono.presentation.threaddetail

import com.pelnono.presentation.model.toStorageValue
import app.threaddetail.BottomGapClickPosition
import app.threaddetail.CommentItem
import app.threaddetail.GapLoadState
import mapping.toRequestSortBy
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import app.paging2.Failure
import app.paging2.Success
import app.comment2.BottomGapItem

suspend fun ThreadDetailViewModel.loadGapJob(gap: CommentDisplayModel.DataHolder.Gap, gapIndex: Int, replyToPosition: Int) {
    // Row state is keyed by the gap's commentId, so only this gap shows as loading until a result
    // arrives.
    commentStateHolder.updateCommentEntry(gap.commentId, GapLoadState.LOADING_BOTTOM)

    when (
        val result = paginateCommentListFromGap.fetch(
            BottomGapItem(
                request = RegularThreadRequest(
                    filter = CommentFilter.REGULAR,
                    sortBy = toRequestSortBy(commentStateHolder.commentSortBy.value),
                    threadId = gap.threadId,
                ),
                gapSortValue = gap.sortValue.toStorageValue()
            )
        )
    ) {
        is Success -> {
            commentStateHolder.updateCommentEntry(gap.commentId, GapLoadState.DEFAULT)
            commentStateHolder.pendingRequest = BottomGapClickPosition(
                gapPosition = gapIndex,
                gapCommentId = gap.commentId,
                replyToPosition = replyToPosition
            )
        }
        is Failure -> {
            val error = result.error
            // The order of the checks matters. An error that both should be handled globally and
            // requires a thread update is only handled globally.
            when {
                error.shouldHandleGlobally() -> handleCommentAction(error, CommentItem.SHOW_COMMENTS)
                error.requiresThreadUpdate() -> handleThreadUpdate(error)
                else -> commentStateHolder.updateCommentEntry(gap.commentId, GapLoadState.ERROR_BOTTOM)
            }
        }
    }
    // Runs after both the Success and the Failure branch, so either result clears pendingJob.
    pendingJob = null
}
