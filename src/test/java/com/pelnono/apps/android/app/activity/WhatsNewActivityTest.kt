package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.view.ViewGroup
import android.widget.ListView
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What's new and about: the drawer's intents (AppInstanceInfoCache.showWhatsNew, showAbout) show the tutorial
 * cards and the about rows; the app version row rates the app in the Play Store, which it offers only with Play services;
 * the licences row lists the app's libraries with their licences.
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
        assertNull(tapRow("App version"))
        deviceWithPlayServices()
        assertEquals("market://details?id=com.tippingcanoe.hukd", tapRow("App version")?.dataString)
    }

    /** The licences row lists the libraries the app ships (the build's list); one tapped shows its licence. */
    @Test
    fun licencesRowListsTheLibraries() {
        val licences = start(OssLicensesMenuActivity::class.java, tapRow("Open source licences")!!)
        val list = licences.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val libraries = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        assertTrue(libraries.toString(), libraries.containsAll(listOf("AppCompat", "Retrofit", "Timber")))
        list.performItemClick(null, libraries.indexOf("Retrofit"), 0)
        idleUntil { true }
        assertTrue(MainScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Apache"))
    }

    /** The about screen's row titled [title] tapped; answers what it started. */
    private fun tapRow(title: String): Intent? {
        val activity = start(AboutPreferenceActivity::class.java, Intent(app, AboutPreferenceActivity::class.java))
        val list = (activity.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat).listView
        // A row below the screen's end is scrolled to first, as the user does.
        idleUntil { MainScreen.row(list, title) != null || false.also { list.scrollBy(0, list.height / 2) } }
        MainScreen.row(list, title)!!.performClick()
        idleUntil { true }
        return shadowOf(activity).nextStartedActivity
    }
}
