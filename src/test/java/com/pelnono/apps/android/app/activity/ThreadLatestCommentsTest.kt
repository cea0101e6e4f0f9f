package com.pelnono.apps.android.app.activity

import android.view.View
import android.widget.EditText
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
 * See comment scrolls to the newest comment; a comment sent from the comment bar reloads the thread positioned at it, whose
 * See comment shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadLatestCommentsTest : ScreenTest() {

    private lateinit var token: String
    private var id = 0L

    // A discussion of the signed-in user with [count] comments, its screen opened once its header shows.
    private fun openDiscussion(count: Int): DiscussionThreadActivity {
        token = signIn()
        id = JSONObject(api("thread", token, mapOf("type_id" to "3", "title" to "A long talk", "description" to "Many comments.")))
            .getJSONObject("data").getLong("thread_id")
        repeat(count) { api("thread/$id/comments", token, mapOf("content" to "Comment ${it + 1}")) }
        val screen = start(DiscussionThreadActivity::class.java,
            DiscussionThreadActivity.createIntent(app, OcularContext("hot"), false, id, -1L, false, false, false))
        idleUntil { screen.findViewById<View>(R.id.thread_go_to_last_comment_with_text)?.isShown == true }
        return screen
    }

    // The snackbar's See comment tapped once it shows.
    private fun seeComment(screen: DiscussionThreadActivity) {
        fun button() = MainScreen.find(screen.window.decorView) { it is TextView && it.text.toString() == "See comment" }
        assertTrue(idleUntil { button() != null })
        button()!!.performClick()
    }

    @Test
    fun goToLastCommentShowsTheNewest() {
        val screen = openDiscussion(30)
        // More comments come after the screen read its list: the button's call brings them.
        repeat(30) { api("thread/$id/comments", token, mapOf("content" to "Comment ${it + 31}")) }
        screen.findViewById<View>(R.id.thread_go_to_last_comment_with_text)!!.performClick()
        seeComment(screen)
        assertTrue(idleUntil { "Comment 60" in texts(screen) })
    }

    @Test
    fun aCommentSentOnALongThreadIsShown() {
        val screen = openDiscussion(60)
        screen.findViewById<EditText>(R.id.text)!!.setText("My own take")
        screen.findViewById<View>(R.id.submit)!!.performClick()
        seeComment(screen)
        assertTrue(idleUntil { "My own take" in texts(screen) })
    }
}
