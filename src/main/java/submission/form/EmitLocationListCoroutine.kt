/*
 * Opens location selection, passing the form's chosen ids as LocationId values.
 */
package submission.form

import actions2.OpenLocationSelection
import app.threads.list.LocationId

internal suspend fun DrareRenEssentialsViewModel?.emitLocationList(store: DrareRenEssentialsViewModel) {
    // A missing field or value yields an empty list, and the event still emits.
    val locationIds = store.uiState.value.selectLocationSelectField?.locationValue?.locationIds ?: emptyList();

    store.eventFlow.emit(OpenLocationSelection(locationIds.map(::LocationId)));
}
