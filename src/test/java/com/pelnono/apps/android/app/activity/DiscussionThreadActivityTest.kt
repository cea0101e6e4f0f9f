package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import app.thread.display.ThreadInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 15, a discussion: its card in the discussions list opens the discussion's own screen, with its title, body and comment. */
@RunWith(RobolectricTestRunner::class)
class DiscussionThreadActivityTest : ScreenTest() {

    @Test
    fun discussionCardOpensTheDiscussion() {
        // The seed's question (thread 1008, a discussion), tapped in the discussions list.
        val intent = tapCard(DiscussionThreadsActivity::class.java, "Which robot vacuum is worth it?")
        assertEquals(DiscussionThreadActivity::class.java.name, intent.component!!.className)

        val activity = start(DiscussionThreadActivity::class.java, intent)
        idleUntil { activity.titleView.text.isNotEmpty() }
        assertEquals("Which robot vacuum is worth it?", activity.titleView.text.toString())
        assertTrue(shows(activity, "Looking for advice on a budget.", "The mid-range ones are fine for flats."))
    }

    /** Job 15, a feedback thread: its card in the feedback list opens its own screen, with its body and its comment. */
    @Test
    fun feedbackCardOpensTheFeedbackThread() {
        val id = JSONObject(api("thread", signIn(), mapOf("type_id" to "4", "title" to "Widget for the home screen",
            "description" to "A small widget with the hottest deal."))).getJSONObject("data").getLong("thread_id")
        api("thread/$id/comments", signIn("bargainbee@deals.example", "secret2"), mapOf("content" to "Yes please, a widget."))
        val intent = tapCard(FeedbackThreadsActivity::class.java, "Widget for the home screen")
        assertEquals(FeedbackThreadActivity::class.java.name, intent.component!!.className)

        val activity = start(FeedbackThreadActivity::class.java, intent)
        assertTrue(shows(activity, "A small widget with the hottest deal.", "Yes please, a widget."))
    }

    /** The intent that the card of [title] in the list screen [type] starts when tapped. */
    private fun tapCard(type: Class<out Activity>, title: String): Intent {
        val list = start(type, Intent(app, type))
        fun card(view: View) = MainScreen.find(view) { it.tag is ThreadInfo && title in MainScreen.texts(it) }
        idleUntil { card(list.window.decorView) != null }
        card(list.window.decorView)!!.performClick()
        var intent: Intent? = null
        idleUntil { shadowOf(list).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Whether the thread screen's rows, brought into view one by one, show all of [wanted]. */
    private fun shows(activity: Activity, vararg wanted: String): Boolean {
        val shown = HashSet<String>()
        var position = 0
        return idleUntil {
            val rows = MainScreen.find(activity.window.decorView) { it is RecyclerView } as RecyclerView?
            rows?.scrollToPosition(position++ % maxOf(1, rows.adapter?.itemCount ?: 1))
            shown += texts(activity)
            shown.containsAll(wanted.toList())
        }
    }
}
