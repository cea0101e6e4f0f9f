/*
 * Routes screen events into the view model: reaching an edge in the first load direction asks for
 * another page, and commands are handled on the main dispatcher.
 */
package ui.useractivity

import actions.UserAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import paging.LoadDirection
import app.common.navigation.Command

internal fun UserActivityListViewModel.onEdgeReached(direction: LoadDirection) {
    // Only the first load direction requests another page here
    if (direction.ordinal == 0) {
        loadNextPage(false)
    }
}

internal fun UserActivityListViewModel.onAction(action: UserAction) {
    // The action value is not read; every action opens the tracked destination.
    viewModelScope.launch(dispatchers.default) {
        openTrackedDestination()
    }
}

internal fun UserActivityListViewModel.onCommand(command: Command) {
    viewModelScope.launch(dispatchers.main) {
        handleCommand(command)
    }
}
