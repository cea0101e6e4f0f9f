/*
 * Reloads a window of regular comments anchored on one comment, and on failure switches the screen
 * into an error state.
 */
package app.threaddetail

import app.comment2.CommentListAroundParams
import app.display.CommentNeverLoadedState
import app.display.ResourceId
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import app.paging2.Failure
import app.paging2.Success
import app.util.asKotlinxSerializable
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.tippingcanoe.hukd.R

/**
 * Fetches the regular comments around [commentId]. On failure the running comment job is cancelled
 * and a loading error with a refresh button is shown.
 */
internal suspend fun reloadComments(threadDetailViewModel: ThreadDetailViewModel, commentId: Long) {
    // The request combines the REGULAR filter, the sort currently held in
    // commentStateHolder.sortBy and the view model's thread id, with commentId as the anchor.
    val params = CommentListAroundParams(
        RegularThreadRequest(
            CommentFilter.REGULAR,
            threadDetailViewModel.commentStateHolder.sortBy.value.asKotlinxSerializable(),
            threadDetailViewModel.threadId
        ),
        commentId
    )
    val result = threadDetailViewModel.getCommentListAround.execute(params)
    when (result) {
        is Success -> result.value
        is Failure -> {
            with(threadDetailViewModel) {
                // When job is null, the safe call skips the cancel.
                commentStateHolder.job?.cancel()
                // The new state carries an error title, an error message and a never-loaded
                // comment state whose refresh button calls onRefreshClick on the same view model.
                stateLiveData.value = ThreadDetailState(
                    ResourceId(R.string.empty_title_error),
                    ResourceId(R.string.error_loading_comment_android),
                    CommentNeverLoadedState(ResourceId(R.string.empty_button_refresh)) {
                        threadDetailViewModel.onRefreshClick()
                    }
                )
            }
        }
    }
}
