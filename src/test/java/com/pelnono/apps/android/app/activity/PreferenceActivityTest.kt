package com.pelnono.apps.android.app.activity

import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import app.prefs.DealsPreferences
import com.tippingcanoe.hukd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app settings: the drawer's settings intent opens them; a theme picked there is stored and applied. */
@RunWith(RobolectricTestRunner::class)
class PreferenceActivityTest : ScreenTest() {
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** The toolbar's title is readable on the toolbar's colour (colorPrimary). */
    @Test
    fun toolbarTitleIsReadable() {
        val activity = start(PreferenceActivity::class.java, PreferenceActivity.newIntent(app))
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        val title = MainScreen.find(toolbar) { it is android.widget.TextView && it.text == toolbar.title } as android.widget.TextView
        val bar = generateSequence(title as android.view.View) { it.parent as? android.view.View }.first { it.background is ColorDrawable }
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, (bar.background as ColorDrawable).color) >= 4.5)
    }

    @Test
    fun pickedThemeIsStoredAndApplied() {
        val activity = start(PreferenceActivity::class.java, PreferenceActivity.newIntent(app))
        idleUntil { true }
        val settings = activity.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat

        settings.findPreference<ListPreference>(activity.getString(R.string.preferences_application_default_night_mode_key))!!.callChangeListener("2")

        assertEquals("2", DealsPreferences(activity).prefs.getString("application_default_night_mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
