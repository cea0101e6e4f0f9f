package com.pelnono.apps.android.app.activity

import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account settings: the settings' Account row opens the signed-in user's settings, which show the account's settings from the API replacement. */
@RunWith(RobolectricTestRunner::class)
class EditAccountSettingsActivityTest : ScreenTest() {

    @Test
    fun showsTheAccountSettings() {
        signIn()
        val settings = start(PreferenceActivity::class.java, PreferenceActivity.newIntent(app))
        val list = (settings.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat).listView
        idleUntil { MainScreen.row(list, "Account") != null }
        MainScreen.row(list, "Account")!!.performClick()
        val activity = start(EditAccountSettingsActivity::class.java, shadowOf(settings).nextStartedActivity)

        assertTrue(idleUntil { activity.privacyFragment.findPreference<SwitchPreferenceCompat>("newsletter") != null })
        assertTrue(idleUntil { "Newsletter" in texts(activity) })
    }
}
