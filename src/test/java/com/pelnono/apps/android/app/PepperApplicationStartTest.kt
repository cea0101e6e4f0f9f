package com.pelnono.apps.android.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: Robolectric creates the application named in the manifest; its onCreate (through
 * BaseApplication and the app's component) opens the databases and enqueues the weekly device post.
 */
@RunWith(RobolectricTestRunner::class)
class PepperApplicationStartTest {
    @Test
    fun startEnqueuesWeeklyDevicePost() {
        val app = RuntimeEnvironment.getApplication() as PepperApplication
        assertTrue(PepperApplication.databaseStatic === app.pepperDatabase)
        val work = app.postDeviceScheduler.workManager.getWorkInfosForUniqueWork("PostDeviceWorkName").get()
        assertEquals(1, work.size)
        assertTrue("PostDeviceJobTag" in work[0].tags)
    }
}
