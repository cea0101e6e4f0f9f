/*
 * Turns the result of a finished picker activity into a form value and hands it to the owning
 * fragment's two view models. Each handler is built with a kind: 0 reads a selected country from
 * the returned extras, and any other number reads a set of locations. Results whose code is not
 * RESULT_OK are dropped without touching either view model. An accepted result updates the
 * essentials view model first and then the user-data one, with the same value.
 */
package drareren

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.LocationValue

class ActivityResultHandler(
    private val owner: DrareRenEssentialsFragment,
    private val resultType: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // The kind is fixed at construction, so one instance serves exactly one picker. In both
        // branches the raw result is cast to ActivityResult, and that cast throws if the caller
        // passes anything else.
        when (resultType) {
            0 -> {
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val extras = result.data?.extras
                    val countryName: String? = extras
                        ?.getString("com.tippingcanoe.hukd.extra:selected_country_name")
                    val countryIso: String? = extras
                        ?.getString("com.tippingcanoe.hukd.extra:selected_country_iso")
                    // A country is built only when both the ISO code and the name came back. If
                    // either is missing, null is passed on to both view models.
                    val selectedCountry: CountryValue? = if (countryName != null && countryIso != null) {
                        CountryValue(
                                countryIso,
                                countryName,
                        )
                    } else {
                        null
                    }
                    owner.drareRenEssentialsViewModel.setShippingFrom(
                            country = selectedCountry,
                    )
                    owner.drareRenUserDataViewModel.setCountry(
                            value = selectedCountry,
                    )
                }
            }

            else -> {
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val extras = result.data?.extras
                    val locationCount = extras
                        ?.getInt("com.tippingcanoe.hukd.extra:location_count")
                    val locationIds = extras
                        ?.getLongArray("com.tippingcanoe.hukd.extra:location_ids")
                            ?.toList()
                    // Bundle.getInt yields 0 for an absent key, so the count is null only when
                    // there are no extras at all. The empty fallback with count 0 therefore covers
                    // either missing extras or a missing id array.
                    val locationValue = if (locationCount != null && locationIds != null) {
                        LocationValue(
                                locationIds,
                                locationCount,
                        )
                    } else {
                        LocationValue(
                                emptyList(),
                                0,
                        )
                    }
                    owner.drareRenEssentialsViewModel.setLocation(
                            value = locationValue,
                    )
                    owner.drareRenUserDataViewModel.setLocation(
                            value = locationValue,
                    )
                }
            }
        }
    }
}
