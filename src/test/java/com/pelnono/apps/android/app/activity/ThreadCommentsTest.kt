package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import apiserver.SeedUser
import app.fragment.ThreadDetailFragment
import app.fragment.CommentFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.richcontent.RichContentKey
import org.json.JSONObject
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 20 and 21 on a thread's screen: its comments show under it, a comment sent from its comment bar (with a mention)
 * joins them, a comment's reply link opens the comment's screen, where a reply is sent, and a shown comment is quoted in
 * the comment editor.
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
        // A mention: the user typed as "@barg" is picked from the suggestions over the bar.
        val input = thread.findViewById<EditText>(R.id.text)!!
        input.setText("Mine arrived in two days, thanks @barg")
        input.setSelection(input.text.length)
        val suggestions = thread.findViewById<ViewGroup>(R.id.user_mention_suggestions_overlay)!!
        assertTrue(idleUntil { "bargainbee" in texts(thread).drop(texts(thread).indexOf("Like") + 1) })
        var suggestion = find(suggestions, "bargainbee")!!
        while (!suggestion.hasOnClickListeners()) suggestion = suggestion.parent as View
        suggestion.performClick()
        send(thread, "Mine arrived in two days, thanks @bargainbee ")
        assertTrue("data-mention-user-id" in api("thread/1005/comments", ""))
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

    @Test
    fun aCommentIsQuotedInTheEditor() {
        // The comment editor's quote intent (action 2): the shown comment's content key and its author.
        val quoted = JSONObject(api("thread/1005/comments", "")).getJSONArray("data").getJSONObject(0)
        val intent = Intent(app, PostCommentActivity::class.java)
            .putExtra("com.tippingcanoe.hukd.extra:action", 2)
            .putExtra("com.tippingcanoe.hukd.extra:rich_content_key", RichContentKey(quoted.getLong("comment_id"), 3) as Parcelable)
            .putExtra("com.tippingcanoe.hukd.extra:quote_username", "bargainbee")
            .putExtra("com.tippingcanoe.hukd.extra:thread_id", 1005L)
            .putExtra("com.tippingcanoe.hukd.extra:type_thread_id", 1L)
            .putExtra("com.tippingcanoe.hukd.extra:parent_comment_id", -1L)
            .putExtra("com.tippingcanoe.hukd.extra:comment_sort_by", CommentSortBy.OLDEST_FIRST as Parcelable)
        val editor = start(PostCommentActivity::class.java, intent)
        val fragment = editor.supportFragmentManager.findFragmentByTag("PostCommentFragment") as CommentFragment
        assertTrue(idleUntil { fragment.view != null && "Great price, ordered one." in fragment.textEditor.text.toString() })
        fragment.textEditor.text!!.append("Agreed, best price this year.")
        shadowOf(editor).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { editor.isFinishing })
        val sent = JSONObject(api("thread/1005/comments", "")).getJSONArray("data").let { it.getJSONObject(it.length() - 1) }
        assertTrue(sent.getString("content_unformatted"), Regex("<blockquote>Great price, ordered one.</blockquote>.*Agreed, best price this year.")
            .containsMatchIn(sent.getString("content_unformatted")))
    }

    private fun find(view: View, text: String) = MainScreen.find(view) { it is TextView && it.text.toString() == text }

    // Typed into the screen's comment field and sent: the field empties and the comment shows on the screen.
    private fun send(screen: android.app.Activity, text: String) {
        val input = screen.findViewById<EditText>(R.id.text)!!
        if (input.text.toString() != text) input.setText(text)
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
