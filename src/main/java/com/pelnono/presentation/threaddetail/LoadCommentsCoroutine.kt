/*
 * Loads or pages the thread's comments in one direction and reports progress to the comment state
 * holder. It picks a paging cursor from the loaded comments and marks the direction as loading. It
 * then either pages from that cursor or, on refresh with no cursor, fetches the list afresh.
 * Success marks the direction END_OF_LIST, and failures go to the view model's error handlers or
 * mark the direction ERROR.
 */
package com.pelnono.presentation.threaddetail

import app.model.ActionState
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.model.SortValueMapper
import emptystate.CommentLoadState
import emptystate.FilterLoadState
import app.paging2.Failure
import app.paging2.Success
import app.feed.model.ActivityRequest
import paging.PaginationRequest
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import sorting.CardStyler
import app.threaddetail.CommentItem
import app.comment2.FetchCommentListParams
import app.comment2.PaginateCommentListParams

internal suspend fun loadComments(
  direction: ActionState,
  viewModel: ThreadDetailViewModel,
  isRefresh: Boolean,
) {
  val comments = viewModel.threadState.value?.comments
  // The sort value of the outermost loaded comment serves as the paging cursor
  val orderedComments =
    when (direction) {
      // DEFAULT searches from the end of the list and FILTER from the start. Only MainComment
      // entries with a non-null sortValue count, so other rows are passed over.
      ActionState.DEFAULT ->
        comments?.lastOrNull { comment ->
          comment is MainComment && comment.dataHolder.sortValue != null
        }
      ActionState.FILTER ->
        comments?.firstOrNull { comment ->
          comment is MainComment && comment.dataHolder.sortValue != null
        }
    }
  val lastCommentValue =
    (orderedComments as? MainComment)
      ?.dataHolder
      ?.sortValue
  // With no cursor only a refresh may go on; otherwise the call returns before any load state
  // changes.
  if (lastCommentValue == null && !isRefresh) return

  when (direction) {
    ActionState.DEFAULT -> {
      viewModel.commentStateHolder.updateCommentSort(CommentLoadState.LOADING)
    }
    ActionState.FILTER -> {
      viewModel.commentStateHolder.updateCommentFilter(FilterLoadState.LOADING)
    }
    else -> Unit
  }

  // The sort comes from the holder's current choice, and the cast throws if that value is not a
  // CommentSortBy.
  val params =
    RegularThreadRequest(
      CommentFilter.REGULAR,
      CardStyler.mapSortBy(viewModel.commentStateHolder.commentSortBy.value as CommentSortBy),
      viewModel.threadId,
    )

  // A cursor always selects paging, even on refresh. The full fetch runs only when the cursor is
  // null and isRefresh is true.
  val response =
    if (lastCommentValue != null) {
      viewModel.paginateCommentsUseCase(
        PaginationRequest(
          ActivityRequest(
            direction,
            SortValueMapper.toStorageValue(lastCommentValue),
          ),
          PaginateCommentListParams(params),
        ),
      )
    } else {
      viewModel.loadCommentsUseCase(FetchCommentListParams(params))
    }

  when (response) {
    is Success -> {
      when (direction) {
        ActionState.DEFAULT -> {
          viewModel.commentStateHolder.updateCommentSort(CommentLoadState.END_OF_LIST)
        }
        ActionState.FILTER -> {
          viewModel.commentStateHolder.updateCommentFilter(FilterLoadState.END_OF_LIST)
        }
        else -> Unit
      }
    }
    is Failure -> {
      val error = response.value
      when {
        // Action-required and blocking errors are handed to the view model and leave the
        // direction's load state as it was set above.
        error.isActionRequired() -> {
          viewModel.handleActionRequiredError(error, CommentItem.SHOW_COMMENTS)
        }
        error.isBlocking() -> {
          viewModel.handleBlockingError(error)
        }
        else -> {
          when (direction) {
            ActionState.DEFAULT -> {
              viewModel.commentStateHolder.updateCommentSort(CommentLoadState.ERROR)
            }
            ActionState.FILTER -> {
              viewModel.commentStateHolder.updateCommentFilter(FilterLoadState.ERROR)
            }
            else -> Unit
          }
        }
      }
    }
  }
}
