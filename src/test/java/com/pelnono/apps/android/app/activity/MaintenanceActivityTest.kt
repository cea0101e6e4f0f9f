package com.pelnono.apps.android.app.activity

import android.widget.Button
import apiserver.ScreenTest
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the API down for maintenance the Home feed, or a deal's screen, opens the maintenance screen, whose "retry"
 * goes back to the app once the API answers; an obsolete app version opens the update screen, whose button leads to the Play
 * Store.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceActivityTest : ScreenTest() {
    @After
    fun serverBack() {
        server.setMaintenance(false)
        server.setObsoleteVersion(false)
    }

    @Test
    fun maintenanceOpensItsScreenAndRetryReturnsOnceTheApiAnswers() {
        server.setMaintenance(true)
        val activity = start(MaintenanceActivity::class.java, screenStartedByHome())

        server.setMaintenance(false)
        activity.findViewById<Button>(R.id.button)!!.performClick()

        assertTrue(idleUntil { activity.isFinishing })
        // Past any later start of the maintenance screen (each of the Home feed's failed loads starts it; the system keeps one).
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), MainActivity::class.java.name in started)
    }

    @Test
    fun obsoleteVersionOpensTheUpdateScreen() {
        server.setObsoleteVersion(true)
        val started = screenStartedByHome()
        assertEquals(ObsoleteVersionActivity::class.java.name, started.component?.className)
        // Its button leads to the app's page in the Play Store.
        val update = start(ObsoleteVersionActivity::class.java, started)
        update.findViewById<Button>(R.id.button)!!.performClick()
        assertEquals("market://details?id=com.tippingcanoe.hukd", shadowOf(update).nextStartedActivity.dataString)
    }

    /** A deal's screen (as a push's or a link's destination opens it) opens the maintenance screen and the update screen too. */
    @Test
    fun dealOpensTheMaintenanceAndTheUpdateScreens() {
        server.setMaintenance(true)
        assertEquals(MaintenanceActivity::class.java.name, screenStartedByDeal().component?.className)
        server.setMaintenance(false)
        server.setObsoleteVersion(true)
        assertEquals(ObsoleteVersionActivity::class.java.name, screenStartedByDeal().component?.className)
    }

    /** The screen the seed's TV deal starts when its load fails. */
    private fun screenStartedByDeal() = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app,
        OcularContext("deep_link"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false)).let { deal ->
        idleUntil { shadowOf(deal).peekNextStartedActivity() != null }
        shadowOf(deal).nextStartedActivity
    }

    /** The screen the launcher's Home feed starts when its first load fails. */
    private fun screenStartedByHome() = MainScreen.start().let { main ->
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        shadowOf(main).nextStartedActivity
    }
}
