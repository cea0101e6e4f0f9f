package com.pelnono.apps.android.app.activity

import android.view.View
import android.widget.EditText
import apiserver.ScreenTest
import apiserver.SeedUser
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 20 and 21 on a thread's screen: its comments show under it, a comment sent from its comment bar joins them, and a
 * comment's reply link opens the comment's screen, where a reply is sent.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadCommentsTest : ScreenTest() {

    private lateinit var thread: DealThreadActivity

    // The seed's TV deal (thread 1005) with bargainbee's comment, as the deal feed opens it, for the signed-in seed user.
    @Before
    fun openThread() {
        SeedUser.signInWithProfile(server)
        val intent = DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false)
        thread = start(DealThreadActivity::class.java, intent)
        assertTrue(idleUntil { shown(thread, "Great price, ordered one.") })
    }

    @Test
    fun commentsShowAndTheBarPostsOne() {
        assertEquals(View.VISIBLE, thread.findViewById<View>(R.id.post_comment_container)!!.visibility)
        send(thread, "Mine arrived in two days.")
        assertTrue("Mine arrived in two days." in api("thread/1005/comments", ""))
    }

    @Test
    fun aCommentOpensItsScreenWhereAReplyIsSent() {
        thread.findViewById<View>(R.id.comment_reply_action)!!.performClick()
        val opened = shadowOf(thread).nextStartedActivity
        assertEquals(MainCommentDetailActivity::class.java.name, opened.component!!.className)
        val comment = start(MainCommentDetailActivity::class.java, opened)
        assertTrue(idleUntil { "Great price, ordered one." in texts(comment) })
        send(comment, "Same here, it came boxed well.")
        val commentId = opened.getLongExtra("com.tippingcanoe.hukd.extra:comment_id", -1)
        assertTrue("Same here, it came boxed well." in api("comment/$commentId/children", ""))
    }

    // Typed into the screen's comment field and sent: the field empties and the comment shows on the screen.
    private fun send(screen: android.app.Activity, text: String) {
        val input = screen.findViewById<EditText>(R.id.text)!!
        input.setText(text)
        screen.findViewById<View>(R.id.submit)!!.performClick()
        assertTrue(idleUntil { input.text.isEmpty() && shown(screen, text) })
    }

    // The comments come after the thread's own rows: the thread's list is scrolled to its end, as a reader scrolls down.
    private fun shown(screen: android.app.Activity, text: String): Boolean {
        (screen as? DealThreadActivity)?.supportFragmentManager?.fragments?.filterIsInstance<ThreadDetailFragment>()?.firstOrNull()
            ?.recyclerView?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        return text in texts(screen)
    }
}
