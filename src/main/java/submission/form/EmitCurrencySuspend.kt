/*
 * Emits a country-selection event preselecting the deal's shipping-from country; it does nothing
 * unless the UI state is a DealState.
 */
package submission.form

import actions2.OpenCountrySelection
import app.submission.state.DealState

/**
 * Opens country selection dialog.
 */
internal suspend fun DrareRenEssentialsViewModel.emitCurrencySuspend() {
  val dealState = uiState.value as? DealState ?: return
  eventFlow.emit(OpenCountrySelection(dealState.shippingFromSelectField.countryValue))
}
