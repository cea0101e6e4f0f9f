/*
 * Fills one gap in the reply list. It marks the gap as loading at the bottom, then fetches the
 * main comment's regular replies starting from the gap's sort value as a cursor. On success the
 * gap returns to DEFAULT and its index range is stored in lastGapRange. Network errors go to
 * loadCommentChildren and auth errors to handleAuthError; any other failure shows a bottom error
 * on the gap.
 */
package com.pelnono.presentation.threaddetail

import comments.FailedAction
import comments.GapLoadingState
import comments.GapRange

import com.pelnono.presentation.model.toGapCursor

import app.paging2.Failure
import app.paging2.Success

import domain.GapCommentsParams

import query.CommentKind
import query.CommentQuery

import sorting.CommentSortOrder

class LoadGapCommentsAction(
    private val viewModel: MainCommentDetailViewModel,
    private val gap: CommentDisplayModel.DataHolder.Gap,
    private val gapStart: Int,
    private val gapEnd: Int
) {

    suspend fun run() {
        viewModel.commentListManager.setLoadingState(gap.commentId, GapLoadingState.LOADING_BOTTOM)
        // The order is fixed to OLDEST_FIRST whatever CommentListManager.isAscending holds.
        val result = viewModel.commentFetcher(
            GapCommentsParams(
                CommentQuery(
                    CommentKind.REGULAR,
                    CommentSortOrder.OLDEST_FIRST,
                    gap.threadId,
                    viewModel.mainCommentId
                ),
                toGapCursor(gap.sortValue)
            )
        )
        when (result) {
            is Success -> {
                viewModel.commentListManager.setLoadingState(gap.commentId, GapLoadingState.DEFAULT)
                // gapStart and gapEnd are list indices given by the caller, stored together with
                // the gap's id.
                viewModel.commentListManager.lastGapRange = GapRange(gapStart, gap.commentId, gapEnd)
            }
            is Failure -> {
                val failure = result.value
                when {
                    failure.isNetworkError -> viewModel.loadCommentChildren(failure, FailedAction.SHOW_COMMENT_REPLIES)
                    failure.isAuthError -> viewModel.handleAuthError(failure)
                    else -> viewModel.commentListManager.setLoadingState(gap.commentId, GapLoadingState.ERROR_BOTTOM)
                }
            }
        }
        // This is cleared on every outcome, after the state update.
        viewModel.pendingJob = null
    }
}
