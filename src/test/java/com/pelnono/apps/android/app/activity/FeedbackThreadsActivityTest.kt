package com.pelnono.apps.android.app.activity

import android.content.Intent
import apiserver.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feedback threads: the drawer's intent lists, under its title, the feedback threads the API replacement holds, and no deal. */
@RunWith(RobolectricTestRunner::class)
class FeedbackThreadsActivityTest : ScreenTest() {

    @Test
    fun listsTheFeedbackThreads() {
        api("thread", signIn(), mapOf("type_id" to "4", "title" to "Dark mode for the app", "description" to "Please add one."))
        val activity = start(FeedbackThreadsActivity::class.java, Intent(app, FeedbackThreadsActivity::class.java))

        assertTrue(idleUntil { "Dark mode for the app" in texts(activity) })
        assertEquals("Feedback", activity.title.toString())
        assertFalse("Kettle half price" in texts(activity))
    }
}
