/*
 * Records a new voucher code as a changed tracker, saves it and emits it, but only while the state
 * is a DealState; for any other state nothing happens.
 */
package submission.form

import app.submission.state.DealState
import com.pelnono.presentation.submissionform.model.StringChangedTracker

internal suspend fun setVoucherCode(viewModel: DrareRenEssentialsViewModel, voucherCode: String) {
    (viewModel.uiState.value as? DealState)?.let {
        val tracker = StringChangedTracker.ofChangedValue(voucherCode)
        viewModel.savedStateHandle.saveState(tracker, "state:essentials_voucher_code")
        viewModel.uiState.emit(it.copy(voucherCodeTextField = it.voucherCodeTextField.copy(tracker = tracker)))
    }
}
