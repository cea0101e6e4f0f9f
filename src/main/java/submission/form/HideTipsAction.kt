/*
 * Hides the voucher input tips by setting shouldShowVoucherInputTips to false in InitialState or
 * InvalidState. A FormErrorState is returned as it is.
 */
package submission.form

import app.submission.state.FormErrorState
import app.submission.state.InitialState
import app.submission.state.InvalidState

class HideTipsAction(
    private val viewModel: ThreadFormViewModel,
) {
    suspend fun run() {
        // The when has no else branch, so any new state subtype needs its own branch here.
        viewModel.uiState.update { savedState ->
            when (savedState) {
                is InitialState -> savedState.copy(shouldShowVoucherInputTips = false)
                is FormErrorState -> savedState
                is InvalidState -> savedState.copy(shouldShowVoucherInputTips = false)
            }
        }
    }
}
