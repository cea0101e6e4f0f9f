/*
 * Shows the deal feed settings screen and keeps its location filter entry in step with stored
 * preferences. addPreferences picks start-tab labels by the for-you flag, hides the auto-scroll
 * entry and opens the location picker with the stored ids. onActivityResult writes the picked ids
 * and count back and refreshes the summary. onActivityCreated creates the preference store and may
 * scroll to an entry named in the arguments. The change listener is registered only between
 * onResume and onPause.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.pelnono.apps.android.app.activity.LocationSelectionActivity
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.ui.empty.BaseEmptyStateFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.exception.OnSharedPreferenceChangedNullContextException
import com.pelnono.apps.android.api.exception.OnSharedPreferenceChangedNullResourcesException
import com.tippingcanoe.hukd.R
import app.home.AppInstanceInfoCache
import javax.inject.Inject
import app.logging.LogCategory
import app.threaddetail2.Logger
import dagger.android.support.AndroidSupportInjection
import org.json.JSONObject
import app.prefs.DealsPreferences
import reporting.ErrorReporter
import app.analytics.AnalyticsScreen
import app.tracking.EventTracker

open class DealFeedSettingsFragment : BaseEmptyStateFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    AnalyticsScreen {

    override fun getOcularEvents(): JSONObject {
        return JSONObject().put("screen_name", "settings_dealfeed")
    }

    override fun getOcularContext(): OcularContext {
        return OcularContext(getOcularEvents().toString())
    }

    val tracker: EventTracker
        get() = analyticsTracker

    @Inject
    lateinit var analyticsTracker: EventTracker

    /**
     * Set in onActivityCreated. onResume, onPause, the change listener and onActivityResult all
     * read it, so they rely on that step having run first.
     */
    private lateinit var preferenceStore: DealsPreferences
    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun isGridLayout(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity!!.setTitle(R.string.preferences_application)

        preferenceStore = DealsPreferences(context!!)

        val args = arguments
        // Scrolling happens only on a fresh start with arguments, never after state is restored.
        if (savedInstanceState == null && args != null) {
            // A missing argument reads as 0, falls into the else branch as 44809 and scrolls
            // nowhere; 44805, for example, scrolls to the local deals entry.
            val prefToShow = args.getInt("arg:scroll_to_preference")
            if (prefToShow != 44809) {
                var preferencePrefKey: Int
                when (prefToShow) {
                    44801 -> preferencePrefKey =
                        R.string.preferences_application_start_tab_key
                    44803 -> preferencePrefKey =
                        R.string.preferences_application_include_expired_deals_key
                    44804 -> preferencePrefKey =
                        R.string.preferences_application_include_expired_discussions_key
                    44805 -> preferencePrefKey =
                        R.string.preferences_application_include_local_deals_key
                    44806 -> preferencePrefKey =
                        R.string.preferences_application_show_nsfw_images_key
                    44807 -> preferencePrefKey =
                        R.string.preferences_application_default_night_mode_key
                    else -> preferencePrefKey = 44809
                }
                if (preferencePrefKey != 44809) {
                    scrollToPreference(getString(preferencePrefKey))
                }
            }
        }
    }

    override fun addPreferences() {
        setPreferencesFromResource(R.xml.preferences_application, getString(R.string.preferences_application_key))

        val fv = appInstanceInfoCache.forYouEnabled.value
        // Comparing with Boolean.TRUE treats a null flag like false, so the plain entry list is
        // used until the flag has a value.
        val startTabsArray = if (java.lang.Boolean.TRUE == fv) R.array.preferences_application_start_tab_position_entries_for_you else R.array.preferences_application_start_tab_position_entries
        val startTabs = resources.getStringArray(startTabsArray)
        // The cast throws if the entry is missing or is not a ListPreference.
        val startTabPreference = findPreference<Preference>(getString(R.string.preferences_application_start_tab_key)) as ListPreference
        startTabPreference.setEntries(startTabs)

        val locationFqPref = findPreference<Preference>(getString(R.string.preferences_application_auto_scroll_key))
        locationFqPref!!.isVisible = false

        val pref = findPreference<Preference>(getString(R.string.preferences_application_location_filter_key))
        pref!!.isVisible = true
        val context = context!!
        val preferenceStore = DealsPreferences(context)
        val numberOfLocationsKey = context.getString(R.string.preferences_application_location_count_key)
        // With no stored count the value is 0, so the summary shows the root location name.
        val numberOfLocations = preferenceStore.prefs.getInt(numberOfLocationsKey, 0)
        pref.summary = getLocationSummary(numberOfLocations)
        pref.setOnPreferenceClickListener {
            val storedString = preferenceStore.getLocationFilter(context)
            var selectedLocations: LongArray? = null
            if (!TextUtils.isEmpty(storedString)) {
                // The stored filter is comma-joined. For example, "12,40," splits to "12", "40"
                // and "", the trailing empty part is dropped, and the result is [12, 40]. Any
                // non-numeric part throws NumberFormatException.
                val parts = storedString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                selectedLocations = LongArray(parts.size) { i -> parts[i].toLong() }
            }
            // The result comes back to the fragment under request code 22149.
            val intent = Intent(context, LocationSelectionActivity::class.java)
            // The extra is null when no filter is stored, so the picker starts with nothing
            // selected.
            intent.putExtra("com.tippingcanoe.hukd.extra:location_ids", selectedLocations)
            startActivityForResult(intent, 22149, null)
            true
        }
    }

    override fun onPause() {
        // Unregistering here pairs with the registration in onResume, so changes are only handled
        // while the screen is in front.
        preferenceStore.prefs.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        preferenceStore.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        Logger.debug(
            LogCategory.LEGACY_JAVA,
            "ApplicationPreferenceFr",
            "onSharedPreferenceChanged() sharedPreferences = $sharedPreferences - key = $key",
            null
        )

        val context = context
        // The callback can arrive while the fragment is detached; that case is reported as
        // non-fatal and otherwise ignored.
        if (context == null) {
            ErrorReporter.reportNonFatal(OnSharedPreferenceChangedNullContextException(key))
            return
        }

        val resources = context.resources
        if (resources == null) {
            ErrorReporter.reportNonFatal(OnSharedPreferenceChangedNullResourcesException(key))
            return
        }

        // Keys are matched against resource strings at call time, and only the local deals branch
        // updates the screen.
        when (key) {
            resources.getString(R.string.preferences_application_include_expired_deals_key) -> {
                sharedPreferences.getBoolean(key, true)
            }

            resources.getString(R.string.preferences_application_include_local_deals_key) -> {
                sharedPreferences.getBoolean(key, true)
                // The location summary is recomputed from the stored count, so it follows the
                // local deals setting.
                val numberOfLocationsKey = context.getString(R.string.preferences_application_location_count_key)
                val numberOfLocations = preferenceStore.prefs.getInt(numberOfLocationsKey, 0)
                val locationSummary = getLocationSummary(numberOfLocations)
                val pref = findPreference<Preference>(resources.getString(R.string.preferences_application_location_filter_key))
                pref!!.summary = locationSummary
            }

            resources.getString(R.string.preferences_application_include_expired_discussions_key) -> {
                sharedPreferences.getBoolean(key, true)
            }

            resources.getString(R.string.preferences_application_show_nsfw_images_key) -> {
                sharedPreferences.getBoolean(key, context.resources.getBoolean(R.bool.show_nsfw_images_by_default))
            }
        }
    }

    fun getLocationSummary(locationCount: Int): String? {
        val context = context!!
        val preferences = context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE)
        // A missing root name falls back to "1", which is then shown as the summary when the count
        // is 0.
        val rootLocationName = preferences.getString("location_root_name", "1")

        val resources = context.resources
        // Zero shows the root name; any other count uses the plural resource, so a count of 3
        // fills the form for 3.
        return when {
            locationCount == 0 -> rootLocationName
            else -> resources.getQuantityString(R.plurals.preferences_application_location_count, locationCount, locationCount)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 22149 && data != null) {
            val context = context!!
            val ids = data.getLongArrayExtra("com.tippingcanoe.hukd.extra:location_ids")
            // The count is read on its own from the result, with 0 as the default, rather than
            // taken from the length of ids.
            val count = data.getIntExtra("com.tippingcanoe.hukd.extra:location_count", 0)
            // Save selected locations
            val builder = StringBuilder()
            // For example, ids [12, 40] build "12,40,", and the trailing comma is cut to give
            // "12,40". Null or empty ids store an empty string.
            if (ids != null && ids.isNotEmpty())
                ids.forEach { builder.append(it).append(",") }
            val locationsToSave = builder.toString().let {
                if (it.isNotEmpty()) it.substring(0, it.length - 1) else ""
            }
            val editor = preferenceStore.openLocalDealsDao()
            val prefsEditor = editor.editor
            prefsEditor.putString(context.getString(R.string.preferences_application_location_filter_key), locationsToSave)
            prefsEditor.putInt(context.getString(R.string.preferences_application_location_count_key), count)
            editor.apply()
            // Display new summary
            val locationSummary = getLocationSummary(count)
            // The summary is refreshed from the count just saved, so the screen matches the picker
            // result without waiting for the listener.
            findPreference<Preference>(getString(R.string.preferences_application_location_filter_key))!!.summary = locationSummary
        }
        // super runs for every result, including ones with other request codes or no data.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
