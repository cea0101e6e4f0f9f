package com.pelnono.apps.android.app.activity

import android.view.View
import android.widget.TextView
import apiserver.ScreenTest
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deal's header: its go-to-last-comment button, tapped, offers See comment, which lands the list on the last comment. */
@RunWith(RobolectricTestRunner::class)
class DealGoToLastCommentTest : ScreenTest() {

    @Test
    fun headerButtonLandsOnTheLastComment() {
        // The seed's kettle deal (1006), given 16 comments.
        val token = signIn()
        repeat(16) { api("thread/1006/comments", token, mapOf("content" to "Kettle comment ${it + 1}")) }
        val screen = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1006L, 1L, -1L, false, false, null, null, false, null, false))
        assertTrue(idleUntil { "Kettle half price" in texts(screen) })
        assertFalse("Kettle comment 16" in texts(screen))
        val button = screen.findViewById<View>(R.id.thread_go_to_last_comment_with_text)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertTrue(idleUntil { "See comment" in texts(screen) })
        MainScreen.find(screen.window.decorView) { it is TextView && it.text.toString() == "See comment" }!!.performClick()
        assertTrue(idleUntil { "Kettle comment 16" in texts(screen) })
    }
}
