package app.threaddetail

import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import emptystate.CommentLoadState
import kotlinx.coroutines.flow.update

/**
 * Cancels pending and scroll jobs before the new sort is stored, so neither can act on the list
 * under the old sort.
 */
internal suspend fun ThreadDetailViewModel.sortCommentsCoroutine(sortBy: CommentSortBy) {
    // Stop the other running jobs before changing the sort
    pendingJob?.cancel()
    goToBottomJob?.cancel()

    threadDetailFlowCollector.commentSortByState.update { sortBy }

    // Force a refresh
    threadDetailFlowCollector.updateCommentSort(CommentLoadState.LOADING)
}
