package app.fragment

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.tracking.EventTracker
import app.ui.empty.BaseEmptyStateFragment
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import org.json.JSONObject

/**
 * The profile edition's settings below the form (EditUserProfileFragment's child, screen settings_profile):
 * the custom app icon entry, which tracks its click and opens CustomAppIconActivity (SettingsDispatcher's
 * preference click for this fragment). The DI sets analyticsClient (ViewMembersInjector kind 9).
 */
class EditProfileSettingsFragment : BaseEmptyStateFragment() {

    lateinit var analyticsClient: EventTracker

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getOcularEvents(): JSONObject = JSONObject().put("screen_name", "settings_profile")

    override fun isGridLayout(): Boolean = false

    override fun addPreferences() {
        addPreferencesFromResource(R.xml.preferences_custom_app_icon)
        findPreference<Preference>(getString(R.string.preferences_custom_app_icon_key))?.setOnPreferenceClickListener {
            analyticsClient.dispatch(CompositeTrackingPixelEvent(AnalyticsEventName.OPEN_CUSTOM_APP_ICON_CLICK, null, "settings_profile"))
            startActivity(Intent(requireContext(), CustomAppIconActivity::class.java))
            true
        }
    }
}
