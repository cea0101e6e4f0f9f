/*
 * Records a new next-best price for a deal: it is saved as a changed tracker, the field's error is
 * cleared and its percent-off is recomputed against the current price.
 */
package submission.form

import app.submission.state.DealState
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import display.model.PercentOffInfo

internal suspend fun DrareRenEssentialsViewModel?.setNextBestPrice(store: DrareRenEssentialsViewModel, priceSalePrice: String) {
    // Voucher and other states ignore the call without saving anything.
    val dealState: DealState = store.uiState.value as? DealState ?: return;
    val foreignAntiAdBlockerDomain: StringChangedTracker = StringChangedTracker.ofChangedValue(priceSalePrice);
    store.savedStateHandle.set("state:next_best_price", foreignAntiAdBlockerDomain);
    val percentOffDiscount: PercentOffInfo = store.percentOffLabel(dealState.priceTextField.tracker.value, priceSalePrice);
    store.uiState.emit(
        dealState.copy(
            nextBestPriceTextField = dealState.nextBestPriceTextField.copy(error = null, tracker = foreignAntiAdBlockerDomain, percentOff = percentOffDiscount)));
}
