package submission.form

import app.submission.state.InitialState

class SetVoucherCodeAction(
    private val viewModel: ThreadFormViewModel,
    private val voucherCode: String,
) {
    suspend fun run() {
        // Ignored outside InitialState.
        val currentState = viewModel.uiState.value as? InitialState ?: return
        // onTextChange gives the tracker for the new text, which is persisted before the display
        // is updated.
        val display = currentState.voucherTextField.display.onTextChange(voucherCode)
        viewModel.savedStateHandle["state:voucher_code"] = display
        val newState = currentState.copy(
            voucherTextField = currentState.voucherTextField.copy(
                display = display,
                isError = false,
            )
        )
        viewModel.uiState.value = newState
    }
}
