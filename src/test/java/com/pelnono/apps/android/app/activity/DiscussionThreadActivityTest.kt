package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import app.thread.display.ThreadInfo
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A discussion: its card in the discussions list opens the discussion's own screen, with its title, body and comment. */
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

    /** A feedback thread: its card in the feedback list opens its own screen, with its body and its comment. */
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

    /**
     * From the launcher: a discussion opened from its Home card shows its header, whose hot vote reaches
     * the replacement and whose share opens the deal's chooser; the user's own discussion offers no vote.
     */
    @Test
    fun discussionHeaderVotesAndShares() {
        val token = signIn("bargainbee@deals.example", "secret2")
        // The seed's question (thread 1008), another user's discussion.
        val screen = start(DiscussionThreadActivity::class.java, tapCard(MainScreen.start(), "Which robot vacuum is worth it?"))
        idleUntil { screen.findViewById<View>(R.id.thread_user_follow)?.isShown == true }
        screen.findViewById<View>(R.id.thread_user_follow)!!.performClick()
        idleUntil { JSONObject(api("thread/1008", token)).getJSONObject("data").opt("previous_vote") == 1 }
        screen.findViewById<View>(R.id.thread_share_button_with_text)!!.performClick()
        var chooser: Intent? = null
        idleUntil { shadowOf(screen).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        assertEquals("https://www.deals.example/share/1008", chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        api("thread", token, mapOf("type_id" to "3", "title" to "Best hiking boots?", "description" to "Waterproof ones."))
        val own = start(DiscussionThreadActivity::class.java, tapCard(DiscussionThreadsActivity::class.java, "Best hiking boots?"))
        idleUntil { own.findViewById<View>(R.id.thread_share_button_with_text) != null }
        assertEquals(View.GONE, own.findViewById<View>(R.id.thread_user_follow)!!.visibility)
    }

    /** The intent that the card of [title] in the list screen [type] starts when tapped. */
    private fun tapCard(type: Class<out Activity>, title: String): Intent = tapCard(start(type, Intent(app, type)), title)

    /** The intent that the card of [title] in the started screen [list] starts when tapped, its list scrolled to it. */
    private fun tapCard(list: Activity, title: String): Intent {
        fun card(view: View) = MainScreen.find(view) { it.tag is ThreadInfo && title in MainScreen.texts(it) }
        idleUntil {
            (MainScreen.find(list.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView?)?.takeIf { card(it) == null }?.scrollBy(0, 300)
            card(list.window.decorView) != null
        }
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
