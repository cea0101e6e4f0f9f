/*
 * Sets the voucher code, but only in InitialState. It copies the existing tracker with the new
 * value and changed = true, keeping its other flags. It saves the result under
 * "state:voucher_code" and puts it on the voucher field with the error cleared.
 */
package submission.form

import app.submission.state.InitialState

internal class SetVoucherCodeAction(
    private val viewModel: ThreadFormViewModel,
    private val voucherCode: String,
) {
    suspend fun run() {
        // In any other state the action stops and nothing is saved.
        val currentState = viewModel.state.value as? InitialState ?: return
        val display = currentState.voucherTextField.tracker.copy(value = voucherCode, changed = true)
        viewModel.savedStateHandle["state:voucher_code"] = display
        val newState = currentState.copy(
            voucherTextField = currentState.voucherTextField.copy(
                tracker = display,
                error = null,
            )
        )
        viewModel.state.value = newState
    }
}
