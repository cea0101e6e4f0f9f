/*
 * Saves a chosen location's ids and count, then emits the deal or voucher state carrying it; a
 * null location leaves everything unchanged.
 */
package submission.form

import app.submission.state.DealState
import app.submission.state.FormContent
import app.submission.state.VoucherState
import com.pelnono.presentation.submissionform.model.LocationValue

internal suspend fun DrareRenEssentialsViewModel?.setLocation(locationValue: LocationValue?, store: DrareRenEssentialsViewModel) {
    if (locationValue == null) {
        return;
    }
    val uiStateValue: FormContent = store.uiState.value;
    // Saved even when the form has no location field, since the null-safe copy below then leaves
    // that field null and the location only lives in saved state.
    store.savedStateHandle.set("state:location_ids_count", locationValue.locationCount);
    store.savedStateHandle.set("state:location_ids", locationValue.locationIds);
    val newState: FormContent;
    if (uiStateValue is DealState) {
        val selectLocationSelectField = uiStateValue.selectLocationSelectField;
        newState = uiStateValue.copy(
            selectLocationSelectField = selectLocationSelectField?.copy(locationValue = locationValue));
    } else {
        // Only DealState and VoucherState are handled; any other FormContent throws.
        if (uiStateValue !is VoucherState) {
            throw NoWhenBranchMatchedException();
        }

        val selectLocationSelectField1 = uiStateValue.selectLocationSelectField;
        newState = uiStateValue.copy(
            selectLocationSelectField = selectLocationSelectField1?.copy(locationValue = locationValue));
    }

    store.uiState.emit(newState);
}
