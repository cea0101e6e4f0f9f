package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import apiserver.ScreenTest
import app.ui.actions.ErrorUtils
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainActivity
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 55, maintenance: an API error in maintenance mode opens the maintenance screen; "retry" syncs and goes back to the app. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceActivityTest : ScreenTest() {

    @Test
    fun retryReturnsToTheAppOnceTheApiAnswers() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ErrorUtils.showErrorSnackbar(host, 12, Bundle(), OcularContext("home"))
        val activity = start(MaintenanceActivity::class.java, shadowOf(host).nextStartedActivity)

        activity.findViewById<Button>(R.id.button).performClick()

        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
