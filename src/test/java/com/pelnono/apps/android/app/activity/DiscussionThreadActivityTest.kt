package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import app.thread.display.ThreadInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 15, a discussion: its card in the discussions list opens the discussion's own screen, which shows its title. */
@RunWith(RobolectricTestRunner::class)
class DiscussionThreadActivityTest : ScreenTest() {

    @Test
    fun discussionCardOpensTheDiscussion() {
        // The seed's question (thread 1008, a discussion), tapped in the discussions list.
        val list = start(DiscussionThreadsActivity::class.java, Intent(app, DiscussionThreadsActivity::class.java))
        fun card(view: View) = MainScreen.find(view) { it.tag is ThreadInfo && "Which robot vacuum is worth it?" in MainScreen.texts(it) }
        idleUntil { card(list.window.decorView) != null }
        card(list.window.decorView)!!.performClick()
        var intent: Intent? = null
        idleUntil { shadowOf(list).nextStartedActivity?.also { intent = it } != null }
        assertEquals(DiscussionThreadActivity::class.java.name, intent!!.component!!.className)

        val activity = start(DiscussionThreadActivity::class.java, intent!!)
        idleUntil { activity.titleView.text.isNotEmpty() }
        assertEquals("Which robot vacuum is worth it?", activity.titleView.text.toString())
    }
}
