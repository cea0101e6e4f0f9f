/*
 * Saves the deal's shipping-from country and shows its name in the select field; other states are
 * left alone.
 */
package submission.form

import app.submission.state.DealState
import com.pelnono.presentation.submissionform.model.CountryValue

internal suspend fun DrareRenEssentialsViewModel?.setShippingFrom(store: DrareRenEssentialsViewModel, countryValue: CountryValue?) {
    val uiStateValue: DealState = store.uiState.value as? DealState ?: return;
    store.savedStateHandle.set("state:shipping_from", countryValue);
    // A null country clears both the shown name and the stored value.
    var countryName: String? = null;
    if (countryValue != null) {
        countryName = countryValue.countryName;
    }

    store.uiState.emit(
        uiStateValue.copy(
            shippingFromSelectField = uiStateValue.shippingFromSelectField.copy(value = countryName, countryValue = countryValue)));
}
