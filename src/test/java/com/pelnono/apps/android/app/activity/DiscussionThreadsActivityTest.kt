package com.pelnono.apps.android.app.activity

import android.content.Intent
import apiserver.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9, the discussions: the drawer's intent (AppInstanceInfoCache.showDiscussions) lists the replacement's discussions. */
@RunWith(RobolectricTestRunner::class)
class DiscussionThreadsActivityTest : ScreenTest() {

    @Test
    fun listsTheDiscussions() {
        val activity = start(DiscussionThreadsActivity::class.java, Intent(app, DiscussionThreadsActivity::class.java))

        assertTrue(idleUntil { "Which robot vacuum is worth it?" in texts(activity) })
    }
}
