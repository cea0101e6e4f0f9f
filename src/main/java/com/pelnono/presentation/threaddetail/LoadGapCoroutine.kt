/*
 * Fills one gap in the comment list. It marks the gap LOADING_TOP and asks the gap use case for
 * comments from the gap's thread and sort value under the current sort. It then sets the gap back
 * to DEFAULT or to ERROR_TOP, or hands the error to the view model.
 */
package com.pelnono.presentation.threaddetail

import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.model.SortValueMapper
import app.paging2.Failure
import app.paging2.Success
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import sorting.CardStyler
import app.threaddetail.CommentItem
import app.threaddetail.GapLoadState
import app.comment2.TopGapItem

internal suspend fun loadGap(
  viewModel: ThreadDetailViewModel,
  gap: CommentDisplayModel.DataHolder.Gap,
) {
  viewModel.commentStateHolder.updateCommentEntry(gap.id, GapLoadState.LOADING_TOP)
  val response = viewModel.loadGapUseCase(
    TopGapItem(
      RegularThreadRequest(
        CommentFilter.REGULAR,
        CardStyler.mapSortBy(viewModel.commentStateHolder.commentSortBy.value as CommentSortBy),
        gap.threadId,
      ),
      SortValueMapper.toStorageValue(gap.sortValue),
    ),
  )

  when (response) {
    is Success -> {
      val insertedCount = response.value
      viewModel.commentStateHolder.updateCommentEntry(gap.id, GapLoadState.DEFAULT)
    }
    is Failure -> {
      val error = response.value
      when {
        // Action-required and blocking errors leave this gap's entry in LOADING_TOP.
        error.isActionRequired() -> {
          viewModel.handleActionRequiredError(error, CommentItem.SHOW_COMMENTS)
        }
        error.isBlocking() -> {
          viewModel.handleBlockingError(error)
        }
        else -> {
          viewModel.commentStateHolder.updateCommentEntry(gap.id, GapLoadState.ERROR_TOP)
        }
      }
    }
  }

  // Cleared once the response has been handled, whatever its outcome.
  viewModel.pendingJob = null
}
