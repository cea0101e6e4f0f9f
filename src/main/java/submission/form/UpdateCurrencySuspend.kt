/*
 * Records a newly selected reduction currency as a changed value, stores it in the saved state
 * handle, and copies it into the voucher UI state.
 */
package submission.form

import com.pelnono.presentation.submissionform.model.StringChangedTracker
import app.submission.state.VoucherState

internal suspend fun DrareRenEssentialsViewModel.updateCurrencySuspend(
  selectedCurrencyCode: String
) {
  // Only a VoucherState is updated; any other state returns early and leaves the stored currency
  // unchanged.
  val voucherState = uiState.value as? VoucherState ?: return
  val updatedReductionCurrencyTextField = StringChangedTracker.ofChangedValue(selectedCurrencyCode)
  savedStateHandle["state:reduction_currency"] = updatedReductionCurrencyTextField
  uiState.value = voucherState.copy(
    reductionCurrencyTextField = voucherState.reductionCurrencyTextField.copy(
      tracker = updatedReductionCurrencyTextField
    )
  )
}
