package com.pelnono.apps.android.app.activity

import android.view.View
import android.widget.TextView
import apiserver.ScreenTest
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A discussion's go-to-last-comment: the header's button fetches the list's latest page (comments/latest), the snackbar's
 * See comment scrolls to the newest comment.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadLatestCommentsTest : ScreenTest() {

    @Test
    fun goToLastCommentShowsTheNewest() {
        val token = signIn()
        val id = JSONObject(api("thread", token, mapOf("type_id" to "3", "title" to "A long talk", "description" to "Many comments.")))
            .getJSONObject("data").getLong("thread_id")
        repeat(30) { api("thread/$id/comments", token, mapOf("content" to "Comment ${it + 1}")) }
        val screen = start(DiscussionThreadActivity::class.java,
            DiscussionThreadActivity.createIntent(app, OcularContext("hot"), false, id, -1L, false, false, false))
        idleUntil { screen.findViewById<View>(R.id.thread_go_to_last_comment_with_text)?.isShown == true }
        // More comments come after the screen read its list: the button's call brings them.
        repeat(30) { api("thread/$id/comments", token, mapOf("content" to "Comment ${it + 31}")) }
        screen.findViewById<View>(R.id.thread_go_to_last_comment_with_text)!!.performClick()
        fun seeComment() = MainScreen.find(screen.window.decorView) { it is TextView && it.text.toString() == "See comment" }
        idleUntil { seeComment() != null }
        seeComment()!!.performClick()
        assertTrue(idleUntil { "Comment 60" in texts(screen) })
    }
}
