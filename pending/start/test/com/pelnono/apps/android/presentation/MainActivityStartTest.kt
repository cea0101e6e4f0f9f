package com.pelnono.apps.android.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.PepperApiServer
import app.api.ApiEndpoints
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnono.apps.android.app.PepperApplication
import com.tippingcanoe.hukd.R
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import thread.mainlist.MainViewPagerFragment

/**
 * The start: PepperApplication, then the launcher MainActivity, against the API replacement.
 * The visible view tree goes to target/main-activity-start.txt.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    companion object {
        private lateinit var server: PepperApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = PepperApiServer.start(0)
            System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ApiEndpoints.SETTING)
            server.stop()
        }
    }

    @Test
    fun launcherIntentOpensTheHomeTabWithTheDealFeed() {
        // The manifest names PepperApplication, so Robolectric starts it before the activity.
        val application = RuntimeEnvironment.getApplication() as PepperApplication
        val launchIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!

        val activity = Robolectric.buildActivity(MainActivity::class.java, launchIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(R.id.bottom_item_home, bottomNavigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.activity_main_content) is MainViewPagerFragment)

        val root = activity.window.decorView
        val dump = StringBuilder().also { describe(root, 0, it) }.toString()
        File("target").mkdirs()
        File("target/main-activity-start.txt").writeText(dump)
        val feeds = mutableListOf<RecyclerView>().also { collect(root, it) }
        assertTrue(feeds.any { (it.adapter?.itemCount ?: 0) > 0 })
    }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) out.append(" #").append(view.resources.getResourceEntryName(view.id))
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
    }

    private fun collect(view: View, out: MutableList<RecyclerView>) {
        if (view is RecyclerView && view.visibility == View.VISIBLE) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
