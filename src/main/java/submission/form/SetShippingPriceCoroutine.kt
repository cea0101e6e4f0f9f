/*
 * Saves a deal's shipping price as a changed tracker and puts it in the field with its error
 * cleared.
 */
package submission.form

import app.submission.state.DealState
import com.pelnono.presentation.submissionform.model.StringChangedTracker

internal suspend fun DrareRenEssentialsViewModel?.setShippingPrice(store: DrareRenEssentialsViewModel, shippingPrice: String) {
    // Returns without saving when the form is not a deal, so a voucher keeps no shipping price.
    val dealState: DealState = store.uiState.value as? DealState ?: return;
    val foreignAntiAdBlockerDomain: StringChangedTracker = StringChangedTracker.ofChangedValue(shippingPrice);
    store.savedStateHandle.set("state:shipping_price", foreignAntiAdBlockerDomain);
    store.uiState.emit(dealState.copy(
        shippingPriceTextField = dealState.shippingPriceTextField.copy(error = null, tracker = foreignAntiAdBlockerDomain)));
}
