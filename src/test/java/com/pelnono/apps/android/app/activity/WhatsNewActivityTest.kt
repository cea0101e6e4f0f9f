package com.pelnono.apps.android.app.activity

import android.content.Intent
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 52, what's new and about: the drawer's intents (AppInstanceInfoCache.showWhatsNew, showAbout) show the tutorial
 * cards and the about rows; the app version row rates the app in the Play Store, which it offers only with Play services.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewActivityTest : ScreenTest() {

    @Test
    fun showsTheTutorialCards() {
        val activity = start(WhatsNewActivity::class.java, Intent(app, WhatsNewActivity::class.java))
        idleUntil { true }

        val cards = activity.findViewById<RecyclerView>(android.R.id.list)
        assertTrue(cards.adapter!!.itemCount >= 13)
        assertTrue(texts(activity).size > 2)
    }

    @Test
    fun versionRowRatesTheAppOnlyWithPlayServices() {
        assertNull(tapVersionRow())
        deviceWithPlayServices()
        assertEquals("market://details?id=com.tippingcanoe.hukd", tapVersionRow()?.dataString)
    }

    /** The about screen's app version row tapped; answers what it started. */
    private fun tapVersionRow(): Intent? {
        val activity = start(AboutPreferenceActivity::class.java, Intent(app, AboutPreferenceActivity::class.java))
        val list = (activity.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat).listView
        idleUntil { MainScreen.row(list, "App version") != null }
        MainScreen.row(list, "App version")!!.performClick()
        idleUntil { true }
        return shadowOf(activity).nextStartedActivity
    }
}
