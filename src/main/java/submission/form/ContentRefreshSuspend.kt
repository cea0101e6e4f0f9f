/*
 * Rebuilds the current state from the values in the saved state handle and emits it.
 */
package submission.form

import app.submission.saved.restoreState

suspend fun ContentRefreshSuspend(viewModel: NorlaRaViewModel) {
    val state = viewModel.mutableState.value
    val updatedState = state.restoreState(viewModel.savedStateHandle)
    viewModel.mutableState.emit(updatedState)
}
