package com.pelnono.apps.android.presentation

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnono.apps.android.app.PepperApplication
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import thread.mainlist.MainViewPagerFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun launcherIntentOpensTheHomeTab() {
        // The manifest names PepperApplication, so Robolectric starts it before the activity.
        val application = RuntimeEnvironment.getApplication() as PepperApplication
        val launchIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!

        val activity = Robolectric.buildActivity(MainActivity::class.java, launchIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(R.id.bottom_item_home, bottomNavigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.activity_main_content) is MainViewPagerFragment)
    }
}
