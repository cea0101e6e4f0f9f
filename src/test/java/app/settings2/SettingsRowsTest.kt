package app.settings2

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.content.contracts.ContentUris
import app.loaders.TypedLoader
import apiserver.ScreenTest
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app settings: each row of the settings list opens its screen; the application data screen clears the cache. */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest : ScreenTest() {
    @Test
    fun rowsOpenTheirScreensAndTheCacheIsCleared() {
        // The feed's threads stored, as the app's start stores them.
        MainScreen.start()
        val activity = start(PreferenceActivity::class.java, PreferenceActivity.newIntent(app))
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat }
        fun tap(title: String, key: Int) {
            shown().scrollToPreference(activity.getString(key))
            idleUntil { MainScreen.row(shown().listView, title) != null }
            MainScreen.row(shown().listView, title)!!.performClick()
            idleUntil { true }
        }

        tap("Account", R.string.preferences_account_key)
        assertEquals(EditAccountSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tap("App icon", R.string.preferences_custom_app_icon_key)
        assertEquals(CustomAppIconActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tap("Privacy", R.string.preferences_privacy_key)
        shadowOf(activity).nextStartedActivity.let { privacy ->
            assertEquals(PreferenceActivity::class.java.name, privacy.component?.className)
            assertTrue(privacy.getBooleanExtra("com.tippingcanoe.hukd.extra:show_privacy_settings", false))
        }
        tap("Deal feed", R.string.preferences_application_key)
        assertTrue(shown() is DealFeedSettingsFragment)
        activity.supportFragmentManager.popBackStackImmediate()

        tap("Application data", R.string.preferences_cache_key)
        assertTrue(shown() is CacheSettingsFragment)
        val threads = { Executors.newSingleThreadExecutor().submit<Int> { TypedLoader.countRows(ContentUris.threadsUri) }.get() }
        val stored = threads()
        assertTrue(stored > 0)
        // The count loader's row counts show under their rows.
        val threadRow = { shown().findPreference<Preference>(activity.getString(R.string.preferences_cache_thread_count_key))!!.summary.toString() }
        idleUntil { threadRow() == activity.resources.getQuantityString(R.plurals.preferences_cache_entry_count_summary, stored, stored) }
        tap("Delete stored data", R.string.preferences_cache_delete_database_key)
        assertTrue(idleUntil { threads() == 0 })
    }
}
