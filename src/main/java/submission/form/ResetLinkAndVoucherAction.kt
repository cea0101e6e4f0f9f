/*
 * Clears the link and voucher code, but only while the state is InitialState. It emits ShowNothing
 * and resets both saved-state entries. It then clears the trackers and errors of both fields, and
 * finally emits NavigateForward with shouldClearLink set.
 */
package submission.form

import actions2.ScreenAction
import actions2.NavigateForward
import app.submission.state.InitialState
import com.pelnono.presentation.submissionform.model.StringChangedTracker

internal class ResetLinkAndVoucherAction(
    private val viewModel: ThreadFormViewModel,
) {
    suspend fun run() {
        // In any other state the action stops before anything is saved or emitted.
        val currentState = viewModel.state.value as? InitialState ?: return
        // The saved entries get null values, while the display model below gets empty strings.
        viewModel.savedStateHandle["state:link"] = StringChangedTracker(null, false, false)
        viewModel.savedStateHandle["state:voucher_code"] = StringChangedTracker(null, false, false)
        viewModel.eventChannel.emit(ScreenAction.ShowNothing)

        // Reset display model:
        val newState = currentState.copy(
            linkTextField = currentState.linkTextField.copy(
                tracker = StringChangedTracker("", false, false),
                error = null,
            ),
            voucherTextField = currentState.voucherTextField.copy(
                tracker = StringChangedTracker("", false, false),
                error = null,
            ),
        )
        viewModel.state.value = newState

        // This is emitted only after the cleared state is set.
        viewModel.eventChannel.emit(NavigateForward(shouldClearLink = true, prefillLocalDeal = null))
    }
}
