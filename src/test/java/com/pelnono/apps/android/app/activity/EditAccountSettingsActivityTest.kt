package com.pelnono.apps.android.app.activity

import androidx.preference.SwitchPreferenceCompat
import apiserver.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 47, the account settings: the signed-in user's settings screen shows the account's settings from the API replacement. */
@RunWith(RobolectricTestRunner::class)
class EditAccountSettingsActivityTest : ScreenTest() {

    @Test
    fun showsTheAccountSettings() {
        signIn()
        // As the settings' account entry (DestinationIntents) opens it for the signed-in user (1000).
        val activity = start(EditAccountSettingsActivity::class.java, EditAccountSettingsActivity.createIntent(app, 1000L))

        assertTrue(idleUntil { activity.privacyFragment.findPreference<SwitchPreferenceCompat>("newsletter") != null })
        assertTrue(idleUntil { "Newsletter" in texts(activity) })
    }
}
