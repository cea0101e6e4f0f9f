package submission.form

import app.sponsored2.ThreadListItem

/**
 * Rebuilds the UI state from the current state plus whatever is held in saved state.
 */
suspend fun ContentRefreshSuspend(viewModel: SubmissionFormViewModel4) {
    val state = viewModel.mutableState.value
    val updatedState = ThreadListItem.restoreState(initialState = state, savedStateHandle = viewModel.savedStateHandle)
    viewModel.mutableState.emit(updatedState)
}
