/*
 * Records a new deal price: it is saved as a changed tracker, the price field's error is cleared,
 * and the next-best price field's percent-off is recomputed.
 */
package submission.form

import app.submission.state.DealState
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import display.model.PercentOffInfo

internal suspend fun DrareRenEssentialsViewModel?.setPrice(store: DrareRenEssentialsViewModel, newPrice: String) {
    val dealState: DealState = store.uiState.value as? DealState ?: return;
    val foreignAntiAdBlockerDomain: StringChangedTracker = StringChangedTracker.ofChangedValue(newPrice);
    store.savedStateHandle.set("state:price", foreignAntiAdBlockerDomain);
    val priceField = dealState.priceTextField.copy(error = null, tracker = foreignAntiAdBlockerDomain);
    val nextBestPriceField = dealState.nextBestPriceTextField;
    // Argument order is price, then next-best price, as in setNextBestPrice; the next-best field's
    // tracker and error stay as they were.
    val percentOffDiscount: PercentOffInfo = store.percentOffLabel(newPrice, nextBestPriceField.tracker.value);
    store.uiState.emit(
        dealState.copy(priceTextField = priceField, nextBestPriceTextField = nextBestPriceField.copy(percentOff = percentOffDiscount)));
}
