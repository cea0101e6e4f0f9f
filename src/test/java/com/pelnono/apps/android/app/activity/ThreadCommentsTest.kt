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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 20 and 21 on a thread's screen: its comments show under it, and a comment sent from its comment bar joins them. */
@RunWith(RobolectricTestRunner::class)
class ThreadCommentsTest : ScreenTest() {

    @Test
    fun commentsShowAndTheBarPostsOne() {
        SeedUser.signInWithProfile(server)
        // The seed's TV deal (thread 1005) with bargainbee's comment, as the deal feed opens it.
        val intent = DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false)
        val activity = start(DealThreadActivity::class.java, intent)
        // The comments come after the thread's own rows: the list is scrolled to its end, as a reader scrolls down.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ThreadDetailFragment>().first().recyclerView
        val shown = { text: String -> list.scrollToPosition(list.adapter!!.itemCount - 1); text in texts(activity) }
        assertTrue(idleUntil { shown("Great price, ordered one.") })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.post_comment_container)!!.visibility)

        val input = activity.findViewById<EditText>(R.id.text)!!
        input.setText("Mine arrived in two days.")
        activity.findViewById<View>(R.id.submit)!!.performClick()
        assertTrue(idleUntil { input.text.isEmpty() && shown("Mine arrived in two days.") })
        assertTrue("Mine arrived in two days." in api("thread/1005/comments", "-"))
    }
}
