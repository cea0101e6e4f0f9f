package app.settings2

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import app.prefs.DealsPreferences
import com.tippingcanoe.hukd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Picking a theme in the settings screen stores it where the app reads it at start, and applies it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFragmentTest {
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun choosingDarkModeIsStoredAndApplied() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Pepper)
        val activity = controller.setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val nightMode = fragment.findPreference<ListPreference>(activity.getString(R.string.preferences_application_default_night_mode_key))!!
        // Nothing stored yet: the screen offers "follow the system" (-1) by default.
        assertEquals("-1", nightMode.value)

        nightMode.callChangeListener("2")

        assertEquals("2", DealsPreferences(activity).prefs.getString("application_default_night_mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
