package submission.form

import actions2.LinkAndVoucherCleared
import actions2.NavigateForward
import app.submission.state.InitialState
import com.pelnono.presentation.submissionform.model.StringChangedTracker

class ResetLinkAndVoucherAction(
    private val viewModel: ThreadFormViewModel,
) {
    suspend fun run() {
        // Only InitialState holds link and voucher fields; any other state makes this a no-op.
        val currentState = viewModel.uiState.value as? InitialState ?: return
        // The persisted values use null, while the display uses an empty string.
        viewModel.savedStateHandle["state:link"] = StringChangedTracker(null, false, false)
        viewModel.savedStateHandle["state:voucher_code"] = StringChangedTracker(null, false, false)
        viewModel.eventChannel.send(LinkAndVoucherCleared)

        // Reset display model:
        val newState = currentState.copy(
            linkTextField = currentState.linkTextField.copy(
                display = StringChangedTracker("", false, false),
                isError = false,
            ),
            voucherTextField = currentState.voucherTextField.copy(
                display = StringChangedTracker("", false, false),
                isError = false,
            ),
        )
        viewModel.uiState.value = newState

        // Navigation is sent after uiState is replaced, so the next screen observes cleared
        // fields.
        viewModel.eventChannel.send(NavigateForward(isUserAuthorizedField = true, isMutex = true))
    }
}
