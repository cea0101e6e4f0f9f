/*
 * Shows a snackbar by emitting a CommandEvent that wraps ShowSnackbar on the navigation flow. The
 * text comes from the given resource reference and the elevation from a fixed dimension resource,
 * and DestinationLocalDataStore is emitted right after.
 */
package app.reminder.creation

import com.tippingcanoe.hukd.R
import app.display.ViewSnackbar
import app.common.navigation.ShowSnackbar
import app.display.ResourceReference

class SnackbarShower(private val reference: ResourceReference, private val viewModel: ReminderCreationViewModel) {

    suspend operator fun invoke() {
        ViewSnackbar(
            text = reference,
            elevation = R.dimen.deal_thread_detail_snackbar_elevation
        ).let {
            ShowSnackbar(it)
        }.let {
            CommandEvent(it)
        }.let {
            viewModel.mutableNavigationEvents.emit(it)
        }

        viewModel.mutableNavigationEvents.emit(DestinationLocalDataStore)
    }

}
