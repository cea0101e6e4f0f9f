package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.EditText
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import apiserver.ComposeNodes
import apiserver.ScreenTest
import app.text.span.FixedSizeSpan
import app.model.AnonymousUser
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.ui.actions.DestinationIntents
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.report.ReportActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.pelnono.apps.android.presentation.MainScreen
import apiserver.SeedUser
import app.fragment.ThreadDetailFragment
import app.fragment.CommentFragment
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On a thread's screen: its comments show under it, a comment sent from its comment bar (with a mention)
 * joins them, a comment's reply link opens the comment's screen, where a reply is sent; from a comment's menu it is quoted in
 * the comment editor and reported; a smiley picked in the editor is sent and shown.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadCommentsTest : ScreenTest() {

    private lateinit var thread: DealThreadActivity
    private lateinit var opening: Intent

    // The seed's TV deal (thread 1005) with bargainbee's comment, as the deal feed opens it, for the signed-in seed user.
    @Before
    fun openThread() {
        SeedUser.signInWithProfile(server)
        opening = DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false)
        thread = start(DealThreadActivity::class.java, opening)
        assertTrue(idleUntil { shown(thread, "Great price, ordered one.") })
    }

    @Test
    fun commentsShowAndTheBarPostsOne() {
        assertEquals(View.VISIBLE, thread.findViewById<View>(R.id.post_comment_container)!!.visibility)
        val input = thread.findViewById<EditText>(R.id.text)!!
        // A finger's tap on the bar (the phone in touch mode) focuses it, the keyboard up.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        tap(thread, input)
        assertTrue(input.isFocused && shadowOf(thread.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        // A mention: the user typed as "@barg" is picked from the suggestions over the bar.
        input.setText("Mine arrived in two days, thanks @barg")
        input.setSelection(input.text.length)
        val suggestions = thread.findViewById<ViewGroup>(R.id.user_mention_suggestions_overlay)!!
        assertTrue(idleUntil { "bargainbee" in texts(thread).drop(texts(thread).indexOf("Like") + 1) })
        var suggestion = find(suggestions, "bargainbee")!!
        while (!suggestion.hasOnClickListeners()) suggestion = suggestion.parent as View
        suggestion.performClick()
        // Back at the deal's top, each post (the second right after the first one's See comment) offers its own
        // See comment. The reload after a post showed the placeholders in place of the deal's rows and drew its header
        // anew, whose Get deal button starts its loading ring (infinite; 2 x 1600 ms here, each frame moving the clock on):
        // the snackbar's 2.75 s passed inside one idle.
        val list = thread.supportFragmentManager.fragments.filterIsInstance<ThreadDetailFragment>().first().recyclerView
        idleUntil { list.scrollToPosition(0); !list.canScrollVertically(-1) }
        postAndSeeIt("Mine arrived in two days, thanks @bargainbee ")
        assertTrue("data-mention-user-id" in api("thread/1005/comments", ""))
        postAndSeeIt("Still works a week later")
    }

    // Sent from the deal's comment bar: "Your comment is ready", whose See comment lands the list on it.
    private fun postAndSeeIt(text: String) {
        val input = thread.findViewById<EditText>(R.id.text)!!
        if (input.text.toString() != text) input.setText(text)
        thread.findViewById<View>(R.id.submit)!!.performClick()
        fun seeComment() = find(thread.window.decorView, "See comment")?.takeIf { it.isShown && "Your comment is ready" in texts(thread) }
        assertTrue(idleUntil { seeComment() != null })
        seeComment()!!.performClick()
        assertTrue(idleUntil { find(thread.window.decorView, text)?.getGlobalVisibleRect(Rect()) == true })
        idleUntil { seeComment() == null }
    }

    @Test
    fun aCommentOpensItsScreenWhereAReplyIsSent() {
        // The comment's row holds one Reply control, beside Like, its word and icon drawn; no row an empty button.
        val reply = thread.findViewById<TextView>(R.id.comment_reply_action)!!
        val row = generateSequence(reply as View) { it.parent as? View }.first { it.parent is RecyclerView }
        assertEquals(listOf("Like", "Reply"), (reply.parent as ViewGroup).children.filter { it.isShown }.map { (it as TextView).text.toString() }.toList())
        assertTrue(reply.compoundDrawablesRelative[0] != null)
        assertEquals(null, MainScreen.find(row) { it is TextView && it.isShown && it.text.toString() == "Reply" && it.id != R.id.comment_reply_action })
        assertEquals(null, MainScreen.find(row.parent as View) { it.id == R.id.comment_reply_action && it.isShown && (it as TextView).text.isEmpty() })
        // A finger's tap: the phone is in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        reply.performClick()
        val opened = shadowOf(thread).nextStartedActivity
        assertEquals(MainCommentDetailActivity::class.java.name, opened.component!!.className)
        val comment = start(MainCommentDetailActivity::class.java, opened)
        assertTrue(idleUntil { "Great price, ordered one." in texts(comment) })
        // Ready to type: the reply field holds the focus, the keyboard up.
        assertTrue(comment.findViewById<EditText>(R.id.text)!!.isFocused && shadowOf(comment.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        send(comment, "Same here, it came boxed well.")
        val commentId = opened.getLongExtra("com.tippingcanoe.hukd.extra:comment_id", -1)
        assertTrue("Same here, it came boxed well." in api("comment/$commentId/children", ""))
        // A reply's own Reply: the field stays open and focused, the keyboard up, replying to the reply's writer.
        val input = comment.findViewById<EditText>(R.id.text)!!
        tap(comment, MainScreen.row(comment.window.decorView, "Same here, it came boxed well.")!!.findViewById(R.id.comment_reply_action))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(input.isEnabled && input.isFocused && shadowOf(comment.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        assertEquals("Reply to dealhunter", input.hint.toString())
    }

    /**
     * The comment header, between the thread's rows and its comments: the comment count, the current sort and the bell;
     * on the next visit a comment another user posted since this one is counted as new.
     */
    @Test
    fun theCommentHeaderCountsTheCommentsAndTheNewOnes() {
        // The replacement keeps times in seconds: the other user's comment comes after this visit's second.
        val visit = System.currentTimeMillis() / 1000
        idleUntil { System.currentTimeMillis() / 1000 > visit }
        val bee = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "login").add("email", "bargainbee@deals.example").add("password", "secret2").build()).build())
            .execute().body!!.string()).getJSONObject("data").getJSONObject("screen_information").getJSONObject("user")
            .getJSONObject("access_token").getString("token")
        api("thread/1005/comments", bee, mapOf("content" to "Back in stock today."))
        val count = JSONObject(api("thread/1005", "")).getJSONObject("data").getInt("comment_count")
        thread = start(DealThreadActivity::class.java, opening)
        assertTrue(idleUntil { shown(thread, "$count comments") && shown(thread, "1 new comment") })
        assertEquals("Most helpful first", thread.findViewById<TextView>(R.id.sort_by)!!.text.toString())
        // The sort label (colorSecondary) is readable on the white page.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(thread.findViewById<TextView>(R.id.sort_by)!!.currentTextColor,
            android.graphics.Color.WHITE) >= 4.5)
        assertTrue(thread.findViewById<View>(R.id.thread_subscribe_button)!!.isShown)
    }

    /** A comment with replies: its "show replies" opens the comment's screen on it (the view model's event, as the row's
     * ReplyListScreenReference posts it, run by the screen's CommandHandler). */
    @Test
    fun aCommentsRepliesOpenItsScreen() {
        val commentId = JSONObject(api("thread/1005/comments", "")).getJSONArray("data").getJSONObject(0).getLong("comment_id")
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signIn(server) }.get()
        repeat(2) { api("thread/1005/comments", token, mapOf("content" to "Me too, number ${it + 1}", "parent_id" to "$commentId")) }
        thread = start(DealThreadActivity::class.java, opening)
        assertTrue(idleUntil { shown(thread, "Show replies (2)") })
        // Readable on the list's white.
        assertTrue(ColorUtils.calculateContrast((find(thread.window.decorView, "Show replies (2)") as TextView).currentTextColor, Color.WHITE) >= 4.5)
        find(thread.window.decorView, "Show replies (2)")!!.performClick()
        val opened = shadowOf(thread).nextStartedActivity
        assertEquals(MainCommentDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(commentId, opened.getLongExtra("com.tippingcanoe.hukd.extra:comment_id", -1))
    }

    /** A comment's first reply shows under it on the thread (with no button of its own); one with three replies also offers "Show replies (3)";
     * the reply's Reply answers it on its comment's screen. */
    @Test
    fun aCommentsFirstReplyShowsUnderIt() {
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signIn(server) }.get()
        val id = JSONObject(api("thread", token, mapOf("type_id" to "1", "title" to "First replies", "description" to "Talk.")))
            .getJSONObject("data").getLong("thread_id")
        for ((text, replies) in listOf("One reply" to 1, "Three replies" to 3)) {
            val parent = JSONObject(api("thread/$id/comments", token, mapOf("content" to text))).getJSONObject("data").getLong("comment_id")
            (1..replies).forEach { api("thread/$id/comments", token, mapOf("content" to "$text, answer $it", "parent_id" to "$parent")) }
        }
        val deal = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, id, 1L, -1L, false, false, null, null, false, null, false))
        val list = deal.supportFragmentManager.fragments.filterIsInstance<ThreadDetailFragment>().first().recyclerView
        // A comment's row (its texts that name the comment or its replies), once the list is dragged down to it.
        fun row(text: String): List<String> {
            var shown: View? = null
            idleUntil { list.scrollBy(0, list.height / 3); shown = find(list, text)?.takeIf { it.isShown }; shown != null }
            val row = list.findContainingItemView(shown!!)!!
            // The reply under the comment holds no (empty) "Show replies" button of its own.
            assertFalse(row.findViewById<View>(R.id.reply)!!.findViewById<View>(R.id.show_replies_action)!!.isShown)
            return MainScreen.texts(row).lines().filter { it.startsWith(text) || it.startsWith("Show replies") }
        }
        assertEquals(listOf("One reply", "One reply, answer 1"), row("One reply"))
        assertEquals(listOf("Three replies", "Show replies (3)", "Three replies, answer 1"), row("Three replies"))
        // The reply's Reply opens its comment's screen, replying to the reply; the reply sent is filed under the comment.
        list.findContainingItemView(find(list, "Three replies, answer 1")!!)!!.findViewById<View>(R.id.reply)!!.findViewById<View>(R.id.comment_reply_action)!!.performClick()
        val opened = shadowOf(deal).nextStartedActivity
        val comment = start(MainCommentDetailActivity::class.java, opened)
        assertTrue(idleUntil { "Three replies" in texts(comment) })
        assertEquals("Reply to dealhunter", comment.findViewById<EditText>(R.id.text)!!.hint.toString())
        send(comment, "Answer to answer 1")
        assertTrue("Answer to answer 1" in api("comment/${opened.getLongExtra("com.tippingcanoe.hukd.extra:comment_id", -1)}/children", ""))
    }

    /**
     * A comment's 31 replies show 25 at first, then a gap row whose tap loads the rest, each once and in order;
     * the list stays where it was, reply 26 in the row's place.
     */
    @Test
    fun aCommentsRepliesPastTheFirstPageLoadFromItsGapRow() {
        val (threadId, _) = discussionWithReplies(31)
        val discussion = start(DiscussionThreadActivity::class.java, DiscussionThreadActivity.createIntent(app, OcularContext("hot"), false, threadId, -1L, false, false, false))
        val list = discussion.supportFragmentManager.fragments.filterIsInstance<ThreadDetailFragment>().first().recyclerView
        idleAnimatedUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); find(discussion.window.decorView, "Show replies (31)") != null }
        find(discussion.window.decorView, "Show replies (31)")!!.performClick()
        val replies = start(MainCommentDetailActivity::class.java, shadowOf(discussion).nextStartedActivity)
        idleAnimatedUntil { "Reply 1" in texts(replies) }
        assertEquals(listOf("Talk") + (1..25).map { "Reply $it" } + "gap", rows(replies))
        tapGap(replies, R.id.gap_bottom_container)
        val replyList = MainScreen.find(replies.window.decorView) { it is RecyclerView } as RecyclerView
        val gap = replyList.findViewHolderForAdapterPosition(26)!!.itemView.let { it.top..it.bottom }
        idleAnimatedUntil { shownRows(replies) == 32 && !replyList.isLayoutRequested }
        assertTrue(replyList.findViewHolderForAdapterPosition(26)?.itemView?.let { it.top < gap.last && it.bottom > gap.first } == true)
        assertEquals(listOf("Talk") + (1..31).map { "Reply $it" }, rows(replies))
    }

    /** A reply opened from its notification shows the replies around it, gap rows loading the earlier and the later ones. */
    @Test
    fun aReplyOpenedFromItsNotificationLoadsTheRepliesAroundIt() {
        val (threadId, commentId) = discussionWithReplies(60)
        val reply30 = JSONObject(api("comment/$commentId/children?limit=60", "")).getJSONArray("data").getJSONObject(29).getLong("comment_id")
        val replies = start(MainCommentDetailActivity::class.java, DestinationIntents.createIntents(app, OcularContext("notification"), false, false,
            null, DestinationType.COMMENT, DestinationTab.NEW, DestinationSection.UNKNOWN, DestinationFieldType.UNKNOWN, DestinationFieldName.UNKNOWN,
            null, null, null, null, null, threadId, null, null, null, null, null, ThreadType.DISCUSSION, null, null, null, null, null, null, null,
            null, null, null, null, null, reply30, commentId, false, AnonymousUser)!!.last())
        idleAnimatedUntil { shownRows(replies) == 28 }
        assertEquals(listOf("Talk", "gap") + (18..42).map { "Reply $it" } + "gap", rows(replies))
        tapGap(replies, R.id.gap_top_container, 1)
        idleAnimatedUntil { shownRows(replies) == 44 }
        // The later replies load while the list's diff threads are busy (a slow phone), so the loaded rows come
        // before the rows that kept the gap's place are shown: reply 43 takes the gap row's place, the list unmoved.
        val diffs = Class.forName("androidx.recyclerview.widget.AsyncDifferConfig\$Builder").getDeclaredField("sDiffExecutor")
            .apply { isAccessible = true }.get(null) as Executor
        val busy = CountDownLatch(1).also { latch -> repeat(2) { diffs.execute { latch.await() } } }
        val gapTop = try {
            tapGap(replies, R.id.gap_bottom_container).also { val end = System.currentTimeMillis() + 2000; idleAnimatedUntil { System.currentTimeMillis() > end } }
        } finally { busy.countDown() }
        val list = MainScreen.find(replies.window.decorView) { it is RecyclerView } as RecyclerView
        idleAnimatedUntil { shownRows(replies) == 61 && !list.isLayoutRequested }
        assertEquals(gapTop, list.findViewHolderForAdapterPosition(43)!!.itemView.top)
        assertEquals(listOf("Talk") + (1..60).map { "Reply $it" }, rows(replies))
    }

    // A new discussion of the signed-in user with its comment "Talk" and [count] replies to it: the thread's and the comment's ids.
    private fun discussionWithReplies(count: Int): Pair<Long, Long> {
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signIn(server) }.get()
        val threadId = JSONObject(api("thread", token, mapOf("type_id" to "3", "title" to "Replies $count", "description" to "Talk.")))
            .getJSONObject("data").getLong("thread_id")
        val commentId = JSONObject(api("thread/$threadId/comments", token, mapOf("content" to "Talk"))).getJSONObject("data").getLong("comment_id")
        (1..count).forEach { api("thread/$threadId/comments", token, mapOf("content" to "Reply $it", "parent_id" to "$commentId")) }
        return threadId to commentId
    }

    // The reply screen's rows read from its top, row by row ("gap" for a gap row). Time moves on as it idles: a shown
    // reply's highlight animates.
    private fun rows(screen: android.app.Activity): List<String> {
        val list = MainScreen.find(screen.window.decorView) { it is RecyclerView } as RecyclerView
        return (0 until list.adapter!!.itemCount).mapNotNull { row ->
            list.scrollToPosition(row)
            idleAnimatedUntil { row >= list.adapter!!.itemCount || list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)?.itemView?.let { view ->
                if (view.findViewById<View>(R.id.gap_text) != null) "gap" else MainScreen.texts(view).lines().firstOrNull { it == "Talk" || it.startsWith("Reply ") }
            }
        }
    }

    // How many rows the reply screen's list holds.
    private fun shownRows(screen: android.app.Activity) = (MainScreen.find(screen.window.decorView) { it is RecyclerView } as RecyclerView).adapter!!.itemCount

    // The gap row at [row] (the last row unless given): its top half loads the replies before it, its bottom half those after;
    // the row shows only the half that loads something (the other one has no room to tap).
    private fun tapGap(screen: android.app.Activity, half: Int, row: Int? = null): Int {
        val list = MainScreen.find(screen.window.decorView) { it is RecyclerView } as RecyclerView
        val at = row ?: (list.adapter!!.itemCount - 1)
        idleAnimatedUntil { list.scrollToPosition(at); list.findViewHolderForAdapterPosition(at) != null }
        val gap = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertEquals(listOf(half), listOf(R.id.gap_top_container, R.id.gap_bottom_container).filter { gap.findViewById<View>(it)!!.height > 0 })
        gap.findViewById<View>(half)!!.performClick()
        return gap.top
    }

    @Test
    fun aCommentIsQuotedFromItsMenu() {
        val editorIntent = pick("Quote")
        assertEquals(PostCommentActivity::class.java.name, editorIntent.component!!.className)
        val editor = start(PostCommentActivity::class.java, editorIntent)
        val fragment = editor.supportFragmentManager.findFragmentByTag("PostCommentFragment") as CommentFragment
        assertTrue(idleUntil { fragment.view != null && "Great price, ordered one." in fragment.textEditor.text.toString() })
        fragment.textEditor.text!!.append("Agreed, best price this year.")
        shadowOf(editor).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { editor.isFinishing })
        val sent = JSONObject(api("thread/1005/comments", "")).getJSONArray("data").let { it.getJSONObject(it.length() - 1) }
        assertTrue(sent.getString("content_unformatted"), Regex("<blockquote>Great price, ordered one.</blockquote>.*Agreed, best price this year.")
            .containsMatchIn(sent.getString("content_unformatted")))
        shadowOf(thread).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertTrue(idleUntil { shown(thread) { "Agreed, best price this year." in it } })
    }

    @Test
    fun aCommentIsReportedFromItsMenu() {
        val report = start(ReportActivity::class.java, pick("Report"))
        assertTrue(idleUntil { ComposeNodes.find(report, "Spam or advertising") != null })
    }

    /** A comment's smiley: the configuration sync brings the smileys, the full editor's picker inserts one, the thread shows its picture. */
    @Test
    fun aSmileyPickedInTheEditorIsSentAndShown() {
        syncSmileys()
        thread.findViewById<View>(R.id.expand)!!.performClick()
        val editorIntent = shadowOf(thread).nextStartedActivity
        val editor = start(PostCommentActivity::class.java, editorIntent)
        val fragment = editor.supportFragmentManager.findFragmentByTag("PostCommentFragment") as CommentFragment
        // The editor shows once the smileys are read (a loading view until then).
        assertTrue(idleUntil { fragment.view != null && editor.findViewById<View>(R.id.insert_smiley)!!.isShown })
        editor.findViewById<View>(R.id.insert_smiley)!!.performClick()
        val smileys = editor.findViewById<RecyclerView>(R.id.smileys_list)!!
        assertTrue(idleUntil { smileys.childCount > 0 })
        smileys.getChildAt(0).performClick()
        fragment.textEditor.text!!.append(" Lovely deal")
        shadowOf(editor).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { editor.isFinishing })
        // The replacement serves the sent smiley text as the smiley's picture.
        val sent = JSONObject(api("thread/1005/comments", "")).getJSONArray("data").let { it.getJSONObject(it.length() - 1) }
        assertTrue(sent.getString("content_unformatted"), Regex("alt=\":deal:\".*Lovely deal").containsMatchIn(sent.getString("content_unformatted")))
        shadowOf(thread).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertTrue(idleUntil { shown(thread) { "Lovely deal" in it } })
        val row = MainScreen.find(thread.window.decorView) { it is TextView && "Lovely deal" in it.text.toString() } as TextView
        assertEquals(1, (row.text as Spanned).getSpans(0, row.text.length, FixedSizeSpan::class.java).size)
    }

    /** The bell in the comment header: a tap follows the deal (the replacement holds it), says so and turns the bell on;
     * a second tap stops following it. */
    @Test
    fun theBellFollowsTheDealAndStops() {
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signIn(server) }.get()
        fun followed() = JSONObject(api("thread/1005", token)).getJSONObject("data").getBoolean("subscribed")
        fun bell() = thread.findViewById<View>(R.id.thread_subscribe_button)?.takeIf { it.isShown }
        // The header is above the comments: the list scrolls up to it.
        assertTrue(idleUntil { bell() != null || shown(thread) { false } })
        bell()!!.performClick()
        assertTrue(idleUntil { "You follow this deal" in texts(thread) && bell()?.isActivated == true })
        assertTrue(followed())
        bell()!!.performClick()
        assertTrue(idleUntil { "You no longer follow this deal" in texts(thread) && bell()?.isActivated == false })
        assertFalse(followed())
    }

    // The shown comment's menu (its overflow button on the thread), the item picked: the screen it starts.
    private fun pick(item: String): Intent {
        thread.findViewById<View>(R.id.comment_overflow_action)!!.performClick()
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        assertTrue(idleUntil { fragments(thread.supportFragmentManager).any { it is DialogFragment && it.dialog != null } })
        val menu = fragments(thread.supportFragmentManager).first { it is DialogFragment } as DialogFragment
        var view = find(menu.dialog!!.window!!.decorView, item)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        assertTrue(idleUntil { shadowOf(thread).peekNextStartedActivity() != null })
        return shadowOf(thread).nextStartedActivity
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
    private fun shown(screen: android.app.Activity, text: String): Boolean = shown(screen) { it == text }

    // Comments the tests posted earlier push a comment off the screen: each look that misses scrolls to the row before the
    // last one looked at, from the list's end up.
    private var looks = 0

    private fun shown(screen: android.app.Activity, match: (String) -> Boolean): Boolean {
        if (texts(screen).any(match)) return true
        (screen as? DealThreadActivity)?.supportFragmentManager?.fragments?.filterIsInstance<ThreadDetailFragment>()?.firstOrNull()
            ?.recyclerView?.let { it.scrollToPosition(it.adapter!!.itemCount - 1 - looks++ % it.adapter!!.itemCount) }
        return false
    }
}
