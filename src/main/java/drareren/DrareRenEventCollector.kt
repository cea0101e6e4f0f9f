/*
 * Handles one event emitted by the essentials view model and then acknowledges it. A validation
 * event always moves the pager to the gallery step, and it requests tips first only when the form
 * is valid. An empty-state action saves the check-URL step. The selection events launch the
 * country or location picker with the current values as extras. Every event except RefreshEvent,
 * including any type not listed, ends with onEventConsumed.
 */
package drareren

import actions2.EmptyStateAction
import actions2.OpenCountrySelection
import actions2.OpenLocationSelection
import actions2.RefreshEvent
import actions2.ValidationEvent
import android.content.Intent
import com.pelnono.apps.android.app.activity.CountrySelectionActivity
import com.pelnono.apps.android.app.activity.LocationSelectionActivity
import display.model.DrareRenStep

suspend fun DrareRenEssentialsFragment.collectDrareRenEvent(event: Any) {
    when (event) {
        is ValidationEvent -> {
            // Tips are requested from the deal type, title and price held in the user data.
            if (event.isValid) {
                val pagerVm = drareRenPagerViewModel
                val userViewModel = this.drareRenUserDataViewModel
                val formData = userViewModel.formData
                val dealType = formData.threadType
                val title = formData.title
                val price = formData.price
                pagerVm.loadTips(dealType, title, price)
            }
            // This step change runs whether or not validation passed.
            val pagerVm = this.drareRenPagerViewModel
            pagerVm.onStepChanged(DrareRenStep.GALLERY_STEP)
        }
        EmptyStateAction -> {
            val pagerVm = this.drareRenPagerViewModel
            pagerVm.saveStep(DrareRenStep.CHECK_URL_STEP)
        }
        is OpenCountrySelection -> {
            val launcher = this.startCountrySelectionForResult
            val host = requireContext()
            val activityClass = CountrySelectionActivity::class.java
            val intent = Intent(host, activityClass)
            // A missing country value puts a null extra, so the picker gets no preselected ISO
            // code.
            intent.putExtra("com.tippingcanoe.hukd.extra:selected_country_iso", event.countryValue?.countryIso)
            launcher.launch(intent)
        }
        is OpenLocationSelection -> {
            val launcher = this.startLocationSelectionForResult
            val host = requireContext()
            val activityClass = LocationSelectionActivity::class.java
            val extra = "com.tippingcanoe.hukd.extra:location_ids"
            val intent = Intent(host, activityClass)
            val list = event.locationIds
            // The location IDs are unwrapped into a primitive array, so an empty list sends an
            // empty array.
            val array = list.map { it.value }.toLongArray()
            intent.putExtra(extra, array)
            launcher.launch(intent)
        }
        RefreshEvent -> {
        }
    }
    // RefreshEvent is the only event left unacknowledged.
    if (event !is RefreshEvent) {
        val vm = this.drareRenEssentialsViewModel
        vm.onEventConsumed()
    }
}
