/*
 * Fills one gap in the reply list by fetching comments at the gap's sortValue through paginateTop.
 * The loading state is keyed by the gap's commentId and moves from LOADING_TOP to DEFAULT or
 * ERROR_TOP. The request uses the gap's own threadId with the view model's parentCommentId.
 */
package com.pelnono.presentation.threaddetail

import app.threaddetail.CommentAction
import commentdetail.ResourceState
import commentlist.FetchGapParams
import app.model.CommentSort
import app.paging2.Failure
import app.paging2.Success
import app.model.outcome.CommentFilter
import query.CommentListParams
import com.pelnono.presentation.model.toSortModel

class LoadGapAction(private val viewModel: MainCommentDetailViewModel, private val gap: CommentDisplayModel.DataHolder.Gap) {
    suspend fun run() {
        // Only the row with this commentId shows the top loading state; other rows keep theirs.
        viewModel.collector.setLoadingState(gap.commentId, ResourceState.LOADING_TOP)
        val request = FetchGapParams(
            CommentListParams(CommentFilter.REGULAR, CommentSort.OLDEST_FIRST, gap.threadId, viewModel.parentCommentId),
            gap.sortValue.toSortModel()
        )
        when (val result = viewModel.paginateTop.fetch(request)) {
            is Success -> {
                result.value
                viewModel.collector.setLoadingState(gap.commentId, ResourceState.DEFAULT)
            }
            is Failure -> {
                val error = result.value
                when {
                    // Escalated errors skip the per-gap ERROR_TOP state.
                    error.needsActionHandling() -> viewModel.showGlobalErrorAndReset(error, CommentAction.SHOW_COMMENT_REPLIES)
                    error.needsReset() -> viewModel.resetState(error)
                    else -> viewModel.collector.setLoadingState(gap.commentId, ResourceState.ERROR_TOP)
                }
            }
        }
        // pendingJob is cleared after success and after every handled failure; if fetch throws or
        // the coroutine is cancelled, this line is not reached and pendingJob stays set.
        viewModel.pendingJob = null
    }
}
