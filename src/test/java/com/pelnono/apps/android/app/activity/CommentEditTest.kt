package com.pelnono.apps.android.app.activity

import android.view.ViewGroup
import apiserver.ScreenTest
import app.fragment.CommentFragment
import com.pelnono.apps.android.text.style.PepperURLSpan
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user's own comment edited from its menu on the comment's screen, in the comment editor; the screen shows the new text. */
@RunWith(RobolectricTestRunner::class)
class CommentEditTest : ScreenTest() {
    @Test
    fun ownCommentEditedFromItsMenu() {
        val token = signIn()
        // The signed-in user's comment on the seed's TV deal, opened as a comment notification opens it.
        val posted = api("thread/1005/comments", token, mapOf("content" to "Ordered the 55 inch one."))
        val commentId = Regex("\"comment_id\":(\\d+)").find(posted)!!.groupValues[1].toLong()
        val screen = start(MainCommentDetailActivity::class.java,
            MainCommentDetailActivity.createIntent(app, 1005L, ThreadType.DEAL, commentId, null, null, null, null, true, false, false))
        assertTrue(idleUntil { "Ordered the 55 inch one." in texts(screen) })

        pickFromMenuSheet(screen, R.id.comment_overflow_action, "Edit")
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
        val editIntent = shadowOf(screen).nextStartedActivity
        assertEquals(PostCommentActivity::class.java.name, editIntent.component!!.className)

        val editor = start(PostCommentActivity::class.java, editIntent)
        val fragment = editor.supportFragmentManager.findFragmentByTag("PostCommentFragment") as CommentFragment
        assertTrue(idleUntil { fragment.view != null && fragment.textEditor.text.toString() == "Ordered the 55 inch one." })
        fragment.textEditor.setText("Ordered the 55 inch one, it arrives Friday.")
        shadowOf(editor).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { editor.isFinishing })
        assertTrue("it arrives Friday" in api("comment/$commentId", token))
        shadowOf(screen).receiveResult(editIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertTrue(idleUntil { "Ordered the 55 inch one, it arrives Friday." in texts(screen) })
    }

    /** A comment with a list and a link opens in the editor with the link on its own text (the holder's range order). */
    @Test
    fun editedCommentKeepsItsLinkOnItsText() {
        val token = signIn()
        val posted = api("thread/1005/comments", token, mapOf("content" to "<ul><li>Ordered the 55 inch one.</li></ul>From <a href=\"https://shop.example/tv\">the shop</a>."))
        val commentId = Regex("\"comment_id\":(\\d+)").find(posted)!!.groupValues[1].toLong()
        val screen = start(MainCommentDetailActivity::class.java,
            MainCommentDetailActivity.createIntent(app, 1005L, ThreadType.DEAL, commentId, null, null, null, null, true, false, false))
        assertTrue(idleUntil { texts(screen).any { "the shop" in it } })
        pickFromMenuSheet(screen, R.id.comment_overflow_action, "Edit")
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
        val editor = start(PostCommentActivity::class.java, shadowOf(screen).nextStartedActivity)
        val fragment = editor.supportFragmentManager.findFragmentByTag("PostCommentFragment") as CommentFragment
        assertTrue(idleUntil { fragment.view != null && "the shop" in fragment.textEditor.text.toString() })
        val text = fragment.textEditor.text!!
        val link = text.getSpans(0, text.length, PepperURLSpan::class.java).single()
        assertEquals("the shop", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
    }
}
