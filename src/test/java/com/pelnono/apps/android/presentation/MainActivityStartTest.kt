package com.pelnono.apps.android.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import app.account.session.PepperPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnono.apps.android.app.PepperApplication
import com.tippingcanoe.hukd.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import thread.mainlist.MainViewPagerFragment

/**
 * The start: PepperApplication, then the launcher MainActivity, against the API replacement; on this first start the user
 * accepts the privacy choices first, then the Home tab shows the deal feed; the bundled configuration assets are read.
 * The visible view tree goes to target/main-activity-start.txt.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest : ScreenTest() {

    @Test
    fun launcherIntentOpensTheHomeTabWithTheDealFeed() {
        // The manifest names PepperApplication, so Robolectric starts it before the activity; the launcher intent opens
        // MainActivity. The first start: no privacy choice is stored yet, so MainActivity asks for one (the privacy choices
        // screen, request 20443) before it shows its content; the user accepts all and the screen answers MainActivity.
        val activity = MainScreen.start()
        // The Home feed's first page comes from the API replacement (background threads): its placeholder rows give way to
        // the seed's deals (stubs/server: the TV deal is the hottest).
        MainScreen.idleUntil { "55 inch TV at a record low" in StringBuilder().also { describe(activity.window.decorView, 0, it) }.toString() }

        assertEquals(R.id.bottom_item_home, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.activity_main_content) is MainViewPagerFragment)

        val root = activity.window.decorView
        val dump = StringBuilder().also { describe(root, 0, it) }.toString()
        File("target").mkdirs()
        File("target/main-activity-start.txt").writeText(dump)
        val feeds = mutableListOf<RecyclerView>().also { collect(root, it) }
        assertTrue(feeds.any { (it.adapter?.itemCount ?: 0) > 0 })
        assertTrue(dump.contains("\"55 inch TV at a record low\""))

        // Before its first configuration sync the start imports the bundled configuration (countries, locations, smileys
        // from the assets): no asset is missing.
        MainScreen.idleUntil { PepperPreferences(app).preferences.contains("pepper_configuration_token") }
        assertEquals(listOf<String>(), ShadowLog.getLogs().filter { "FileNotFoundException" in it.msg }.map { it.msg })
    }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) out.append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { view.id.toString() })
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
    }

    private fun collect(view: View, out: MutableList<RecyclerView>) {
        if (view is RecyclerView && view.visibility == View.VISIBLE) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
