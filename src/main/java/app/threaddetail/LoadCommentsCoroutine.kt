/*
 * Fetches the regular comment list for the current thread in the view model's current sort order
 * and reacts to the outcome. On success it can announce that comments are ready. On failure it
 * either replaces the whole view state with an error screen or routes the error through
 * loadThreadDetail.
 */
package app.threaddetail

import app.model.CommentSort
import app.comment2.FetchLatestCommentListParams
import app.common.navigation.ShowSnackbar
import app.display.ActionButton
import app.display.RegularItem
import app.display.ResourceId
import app.display.ViewSnackbar
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.withContext

/**
 * fetchRemoteComments decides whether success shows a snackbar, and unread decides which failure
 * path is taken.
 */
internal suspend fun ThreadDetailViewModel.loadComments(
    fetchRemoteComments: Boolean,
    unread: Boolean
) {

    // The sort is converted by enum name, so valueOf throws IllegalArgumentException if
    // CommentSort has no constant with the same name.
    fetchLatestCommentList.execute(
        params = FetchLatestCommentListParams(
            listId = RegularThreadRequest(
                type = CommentFilter.REGULAR,
                sortBy = CommentSort.valueOf(threadDetailFlowCollector.sortBy.value.name),
                threadId = threadId
            )
        )
    ).also { result ->
        when (result) {
            is Success -> {
                // A success without fetchRemoteComments does nothing in this function.
                if (fetchRemoteComments) {
                    val viewSnackbar = ViewSnackbar(
                        text = ResourceId(R.string.snackbar_comment_ready),
                        duration = 0,
                        actionButton = ActionButton(
                            resource = ResourceId(R.string.snackbar_action_see_comment),
                            onClick = ThreadDetailViewModelCallback(this@loadComments, 2)::invoke
                        ),
                        elevation = R.dimen.deal_thread_detail_snackbar_elevation
                    )
                    // The snackbar is posted on the main dispatcher because this function may
                    // resume on another one.
                    withContext(coroutineDispatcherProvider.main) {
                        mutableEvents.setValue(GlobalCommand(ShowSnackbar(viewSnackbar)))
                    }
                }
            }
            is Failure -> {
                // Throws ClassCastException if the failure value is not a GlobalError.
                val error = result.value as GlobalError
                if (unread) {
                    // The running comments job, if any, is cancelled before the view state becomes
                    // the error screen.
                    threadDetailFlowCollector.commentsJob?.cancel(null)
                    mutableViewState.value = ErrorState(
                        ResourceId(R.string.empty_title_error),
                        ResourceId(R.string.error_loading_comment_android),
                        RegularItem(
                            ResourceId(R.string.empty_button_refresh),
                            ThreadDetailViewModelCallback(this@loadComments, 3)::invoke
                        )
                    )
                } else {
                    // the comments' error snackbar (the list stays where it is)
                    loadThreadDetail(error, CommentItem.SHOW_COMMENTS)
                }
            }
        }
    }
}
