/*
 * Loads one page in a given direction, using the sort value of the outermost activity item as the
 * cursor; only direction ordinal 0 changes the footer. Failures go to action error handling, then
 * the recoverable error screen, then a footer error, checked in that order.
 */
package ui.useractivity

import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.model.toCursor
import kotlinx.coroutines.withContext
import list.FooterState
import paging.LoadDirection
import request.PageRequest
import app.paging2.Failure
import app.paging2.Success

internal suspend fun UserActivityListViewModel.loadPage(direction: LoadDirection, force: Boolean) {
    // The sort value of the last (or first) activity item serves as the paging cursor
    val sortValue: SortValue? = when (direction.ordinal) {
        // Items that are not UserActivityItem are skipped, so the cursor comes from the last
        // activity even when other items follow it.
        0 -> (mutableState.value.items.lastOrNull { it is UserActivityItem } as? UserActivityItem)
            ?.activity?.sortValue
        1 -> (mutableState.value.items.firstOrNull { it is UserActivityItem } as? UserActivityItem)
            ?.activity?.sortValue
        else -> throw NoWhenBranchMatchedException()
    }
    // Without a cursor, a call that is not forced does nothing; a forced call falls through to the
    // full reload below.
    if (sortValue == null && !force) {
        return
    }
    if (direction.ordinal == 0) {
        pageLoader.setFooterState(FooterState.LOADING)
    }
    if (sortValue == null) {
        pageLoader.reload(false, ocularContext())
        return
    }
    when (val result = activityRepository.loadPage(PageRequest(direction, sortValue.toCursor()))) {
        is Success -> {
            if (direction.ordinal == 0) {
                // A successful direction-0 load sets the footer to END_OF_LIST without reading the
                // loaded result.
                pageLoader.setFooterState(FooterState.END_OF_LIST)
            }
        }
        is Failure -> {
            val error = result.error
            if (error.isActionable()) {
                withContext(dispatchers.default) {
                    handleActionError(error, UserActivityActionState.SHOW_ACTIONS)
                }
            } else if (error.isRecoverable()) {
                withContext(dispatchers.default) {
                    showRecoverableError(error)
                }
            } else if (direction.ordinal == 0) {
                pageLoader.setFooterState(FooterState.ERROR)
            }
        }
    }
}
