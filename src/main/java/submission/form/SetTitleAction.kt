/*
 * Handles a newly typed title: it validates the title, wraps it in a changed tracker, stores it
 * under "state:title", and emits the updated title field for either form type.
 */
package submission.form

import app.form2.PostFormValidators
import app.submission.state.DealState
import app.submission.state.VoucherState
import com.pelnono.presentation.submissionform.model.StringChangedTracker

internal suspend fun setTitleAction(viewModel: DrareRenEssentialsViewModel, newTitle: String) {
    val value = viewModel.uiState.value
    // A missing maxLength means no upper limit, since no string can exceed Int.MAX_VALUE.
    val maxLength = value.titleTextField.maxLength ?: Int.MAX_VALUE
    val mandatoryError = PostFormValidators.validateMandatory(newTitle)
    // A mandatory failure wins over the length check, and the minimum length is not checked here;
    // applySavedTitle and validateFormState check it.
    val error = mandatoryError ?: PostFormValidators.validateMaxLength(maxLength, newTitle)
    val tracker = StringChangedTracker.ofChangedValue(newTitle)
    viewModel.savedStateHandle.saveState(tracker, "state:title")
    viewModel.uiState.emit(
        when (value) {
            is DealState -> value.copy(
                titleTextField = value.titleTextField.copy(error = error, tracker = tracker)
            )
            is VoucherState -> value.copy(
                titleTextField = value.titleTextField.copy(error = error, tracker = tracker)
            )
        }
    )
}
