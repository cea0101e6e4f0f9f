/*
 * Applies a typed link to the link field, and does nothing outside the initial state. It saves the
 * changed tracker under "state:link" and emits the updated field. For deals, it may also launch
 * validation in a separate coroutine.
 */
package submission.form

import androidx.lifecycle.viewModelScope
import app.submission.state.InitialState
import com.pelnono.presentation.thread.ThreadType
import kotlinx.coroutines.launch

suspend fun LinkChangedSuspend(viewModel: SubmissionFormStore, link: String)  {
    val state = viewModel.uiState.value as? InitialState?:return

        val linkTextField = state.linkTextField
        val currentValue = linkTextField.tracker.value
        val isDealSubmission = state.threadType == ThreadType.DEAL
        // Validation starts only on a first fill of a deal's empty field with at least four
        // characters. For example, "abcd" into an empty field triggers it, but "ab" does not.
        val shouldValidate = isDealSubmission && currentValue.isNullOrEmpty() && link.length >= 4

        val tracker = linkTextField.tracker.ofChangedValue(link)
        viewModel.savedStateHandle["state:link"] = tracker

        viewModel.uiState.emit(state.copy(linkTextField = linkTextField.copy(tracker  = tracker)))

        if (shouldValidate) {
            viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.main) {
                ValidateSuspend(viewModel)
            }
        }
}
