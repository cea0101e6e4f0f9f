/*
 * Publishes the loaded-user state on the edit view model's UI state flow.
 */
package submission.form

import app.comment.model.LoadedUserState

internal suspend fun ThreadEditViewModel.observeState() {
    uiStateFlow.emit(LoadedUserState)
}
