/*
 * Re-checks the title already held in the form state against the minimum length and, only when
 * that check fails, saves the title tracker and emits a state copy whose title field carries the
 * error, for either form type.
 */
package submission.form

import app.form2.PostFormValidators
import app.submission.state.DealState
import app.submission.state.VoucherState

internal suspend fun applySavedTitle(viewModel: DrareRenEssentialsViewModel) {
    val currentUiState = viewModel.uiState.value
    val titleTracker = viewModel.uiState.value.titleTextField.tracker
    val currentTitle = titleTracker.value ?: return
    // Only a failing minimum-length check updates the state
    val error = PostFormValidators.validateMinLength(currentTitle) ?: return
    // This is the same saved-state key setTitleAction writes, so the stored title tracker is
    // overwritten with the current one.
    viewModel.savedStateHandle.saveState(titleTracker, "state:title")
    viewModel.uiState.emit(
        when (currentUiState) {
            is DealState -> currentUiState.copy(
                titleTextField = currentUiState.titleTextField.copy(error = error, tracker = titleTracker)
            )
            is VoucherState -> currentUiState.copy(
                titleTextField = currentUiState.titleTextField.copy(error = error, tracker = titleTracker)
            )
        }
    )
}
