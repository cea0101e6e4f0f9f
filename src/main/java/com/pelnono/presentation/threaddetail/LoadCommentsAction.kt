/*
 * Loads replies to the view model's parentCommentId in oldest-first order. It either fetches the
 * page after the last loaded reply or, when refreshing with nothing loaded, makes the initial
 * fetch. List state goes to LOADING and then to END_OF_LIST on success. A failure is escalated to
 * the global handler, triggers a reset, or sets ERROR.
 */
package com.pelnono.presentation.threaddetail

import app.threaddetail.CommentAction
import app.threaddetail.ItemSource
import commentlist.FetchCommentsParams
import commentlist.PaginateCommentsParams
import listing.LoadState
import app.model.CommentSort
import model.PageDirection
import app.paging2.Failure
import app.paging2.Success
import pagination.PageCursor
import pagination.PageRequest
import app.model.outcome.CommentFilter
import query.CommentListParams
import com.pelnono.presentation.model.toSortModel

class LoadCommentsAction(private val viewModel: MainCommentDetailViewModel, private val refresh: Boolean) {
    suspend fun run() {
        // Sort value of the last loaded comment, used as the cursor for the next page
        val sortValue = (viewModel.pendingActions.value as ItemSource?)?.items?.lastOrNull {
            it is ReplyItem && it.holder.sortValue != null
        }?.let { (it as? ReplyItem)?.holder?.sortValue }

        // Example: refresh=false with no reply carrying a sortValue returns here and leaves the
        // list state unchanged. With refresh=true and a cursor present, the code still paginates
        // from END rather than refetching.
        if (sortValue == null && !refresh)
            return
        viewModel.collector.setListState(LoadState.LOADING)
        val params = CommentListParams(CommentFilter.REGULAR, CommentSort.OLDEST_FIRST, viewModel.threadId, viewModel.parentCommentId)
        // A present cursor always selects paginateBottom; only a missing cursor falls back to
        // fetchInitialComments.
        when (val result = (if (sortValue != null) viewModel.paginateBottom.paginate(PageRequest(PageCursor(PageDirection.END, sortValue.toSortModel()), PaginateCommentsParams(params))) else viewModel.fetchInitialComments.updateChannelState(FetchCommentsParams(params)))) {
            is Success -> {
                result.value
                // END_OF_LIST is set on every success, whatever the page returned.
                viewModel.collector.setListState(LoadState.END_OF_LIST)
            }
            is Failure -> {
                val error = result.value
                // The branches are tested in order, so an error that both needs action handling
                // and needs a reset goes only to showGlobalErrorAndReset.
                when {
                    error.needsActionHandling() -> viewModel.showGlobalErrorAndReset(error, CommentAction.SHOW_COMMENT_REPLIES)
                    error.needsReset() -> viewModel.resetState(error)
                    else -> viewModel.collector.setListState(LoadState.ERROR)
                }
            }
        }
    }
}
