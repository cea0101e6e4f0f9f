/*
 * Loads one more page of user actions next to the items already shown, anchored on the sort value
 * of a displayed ScreenState item. END loads first report LOADING to the pagination. With no
 * anchor, a forced load restarts pagination instead of paging. A failure is handled by the first
 * matching case: an actions snackbar, then a full error screen, then an ERROR report for END
 * loads.
 */
package app.screen

import app.feed.model.ActivityCommand
import app.feed.model.ActivityRequest
import app.ids.LongRef
import app.model.ActionState
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.model.SortValueMapper
import emptystate.CommentLoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaginateUserActionsJob(
    private val direction: ActionState,
    private val viewModel: UserActionListViewModel,
    private val forceLoad: Boolean,
) {
    suspend operator fun invoke() {
        val displayedSortValue = when (direction) {
            // END anchors on the last ScreenState. For example, items [header, A, B] where only A
            // and B are ScreenState give B's sort value.
            ActionState.END -> viewModel.userActionsStateFlow.value.items.findLast { it is ScreenState }?.sortValue
            // Continuing anchors on the first ScreenState instead.
            ActionState.CONTINUE_PAGINATION -> viewModel.userActionsStateFlow.value.items.find { it is ScreenState }?.sortValue
        }

        // With nothing to anchor on, only a forced load goes on.
        if (displayedSortValue == null && !forceLoad) {
            return
        }

        if (direction == ActionState.END) {
            viewModel.pagination.fetchList(CommentLoadState.LOADING)
        }

        // Forced with no anchor, this restarts pagination for the current user without the
        // initial-data flag.
        if (displayedSortValue == null) {
            return viewModel.pagination.startPagination(viewModel.userId, loadInitialData = false)
        }

        val forumActivityRequest = ActivityRequest(
            page = direction,
            previousPage = with(SortValueMapper) { displayedSortValue.toStorageValue() },
        )

        val result = viewModel.paginateUserActionList.execute(
            ActivityCommand(
                action = forumActivityRequest,
                userId = LongRef(viewModel.userId),
            )
        )

        // The Success value itself is not read here. Only END loads then report END_OF_LIST.
        when (result) {
            is Success -> {
                if (direction == ActionState.END) {
                    viewModel.pagination.fetchList(CommentLoadState.END_OF_LIST)
                }
            }

            is Failure -> {
                val error = result.globalError()

                // Because the checks run in order, an error that shows actions never also opens
                // the error screen.
                if (error.shouldShowActions()) {
                    withContext(Dispatchers.IO) {
                        ShowActionsCollector(
                            viewModel,
                            error,
                            ActionsDisplayMode.SHOW_ACTIONS,
                        ).invoke()
                    }
                } else if (error.shouldShowErrorScreen()) {
                    withContext(Dispatchers.IO) {
                        ErrorStateEmitter(error, viewModel).invoke()
                    }
                } else if (direction == ActionState.END) {
                    viewModel.pagination.fetchList(CommentLoadState.ERROR)
                }
            }
        }
    }

    /**
     * Only ScreenState items carry a sort value; any other item reads as null.
     */
    private val Any.sortValue: SortValue?
        get() = when (this) {
            is ScreenState -> this.state.sortValue
            else -> null
        }
}
