package com.pelnono.apps.android.app.activity

import apiserver.ScreenTest
import com.pelnono.analytics.model.OcularContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15, a discussion: the intent the destinations build for a discussion shows its title from the API replacement. */
@RunWith(RobolectricTestRunner::class)
class DiscussionThreadActivityTest : ScreenTest() {

    @Test
    fun discussionShowsItsTitle() {
        // The seed's question (thread 1008, a discussion), as DestinationIntents opens it.
        val activity = start(DiscussionThreadActivity::class.java,
            DiscussionThreadActivity.createIntent(app, OcularContext("discussions"), false, 1008L, -1L, false, false, false))

        idleUntil { activity.titleView.text.isNotEmpty() }
        assertEquals("Which robot vacuum is worth it?", activity.titleView.text.toString())
    }
}
