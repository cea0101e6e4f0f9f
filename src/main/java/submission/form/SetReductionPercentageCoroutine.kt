/*
 * Records the voucher's reduction percentage as a changed tracker, both in saved state and in the
 * text field, and clears the field's error.
 */
package submission.form

import app.submission.state.VoucherState
import com.pelnono.presentation.submissionform.model.StringChangedTracker

internal suspend fun DrareRenEssentialsViewModel?.setReductionPercentage(store: DrareRenEssentialsViewModel, reductionPercentage: String) {
    // Only a VoucherState takes the value; for a deal the call returns before saving anything.
    val voucherState: VoucherState = store.uiState.value as? VoucherState ?: return;
    val foreignAntiAdBlockerDomain: StringChangedTracker = StringChangedTracker.ofChangedValue(reductionPercentage);
    store.savedStateHandle.set("state:reduction_percentage", foreignAntiAdBlockerDomain);
    store.uiState.emit(
        voucherState.copy(
            reductionPercentageTextField = voucherState.reductionPercentageTextField.copy(error = null, tracker = foreignAntiAdBlockerDomain)));
}
