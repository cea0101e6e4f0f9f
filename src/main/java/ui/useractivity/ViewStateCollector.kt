/*
 * Publishes a new list state by emitting it into the view model's mutable state.
 */
package ui.useractivity

internal suspend fun UserActivityListViewModel.publishViewState(state: ListState) {
    mutableState.emit(state)
}
