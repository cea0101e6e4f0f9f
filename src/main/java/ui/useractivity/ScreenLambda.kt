/*
 * Small helpers for navigating to the default destination, reading the current list state without
 * suspending, and forcing a refresh from the refresh button.
 */
package ui.useractivity

import commands.toNavigationCommand
import navigation.DefaultDestination

internal fun UserActivityListViewModel.openDefaultDestination() {
    navigator.navigate(DefaultDestination.toNavigationCommand())
}

internal fun UserActivityListViewModel.currentViewState(): ListState = mutableState.value

internal fun UserActivityListViewModel.onRefreshClicked() {
    refresh(true)
}
