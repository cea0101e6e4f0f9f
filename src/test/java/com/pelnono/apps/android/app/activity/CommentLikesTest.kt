package com.pelnono.apps.android.app.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.UserProfileActivity
import apiserver.ScreenTest
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import com.pelnono.presentation.mssu.MssuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/**
 * A comment liked on its screen, then who liked it; a comment liked on the deal's screen, then who liked it, the list
 * ending; a thread's additional info liked on the deal's screen, then who liked it; a liked comment's row on the deal's screen.
 */
@RunWith(RobolectricTestRunner::class)
class CommentLikesTest : ScreenTest() {

    @Test
    fun aLikedCommentListsWhoLikedIt() {
        val token = signIn()
        // bargainbee's comment (1009) on the seed's TV deal, as a comment notification opens it.
        val comment = start(MainCommentDetailActivity::class.java, MainCommentDetailActivity.createIntent(app, 1005L, ThreadType.DEAL, 1009L, null, null, null, null, true, false, false))
        assertTrue(idleUntil { "Great price, ordered one." in texts(comment) })
        comment.findViewById<View>(R.id.comment_like_action)!!.performClick()
        val reactions = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(reactions).onMenuItemClickListener.onMenuItemClick(reactions.menu.getItem(0))
        val reactionsRow = comment.findViewById<View>(R.id.comment_reactions_view)!!
        assertTrue(idleUntil { reactionsRow.visibility == View.VISIBLE })
        assertEquals(1, JSONObject(api("comment/1009", token)).getJSONObject("data").getJSONObject("reaction_counters").getInt("like"))

        reactionsRow.performClick()
        val likers = start(CommentLikersActivity::class.java, shadowOf(comment).nextStartedActivity)
        assertTrue(idleUntil { "dealhunter" in texts(likers) })
    }

    /** A comment's Like on the deal's screen offers the reactions as on the comment's screen; its likers list then ends. */
    @Test
    fun aCommentLikedOnTheDealListsWhoLikedIt() {
        val posted = JSONObject(api("thread/1005/comments", signIn("bargainbee@deals.example", "secret2"),
            mapOf("content" to "Arrived the next day."))).getJSONObject("data").getLong("comment_id")
        val token = signIn()
        val deal = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L,
            -1L, false, false, null, null, false, null, false))
        // The new comment's row, once scrolled into view (the comments come after the deal's own rows).
        fun row(): View {
            var text: View? = null
            idleUntil {
                val rows = MainScreen.find(deal.window.decorView) { it is RecyclerView } as RecyclerView?
                rows?.scrollToPosition(rows.adapter!!.itemCount - 1)
                text = MainScreen.find(deal.window.decorView) { it is TextView && it.text.toString() == "Arrived the next day." && it.isShown }
                text != null
            }
            var view = text!!
            while (view.findViewById<View>(R.id.comment_like_action) == null) view = view.parent as View
            return view
        }
        row().findViewById<View>(R.id.comment_like_action)!!.performClick()
        val reactions = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(reactions).onMenuItemClickListener.onMenuItemClick(reactions.menu.getItem(0))
        assertTrue(idleUntil { row().findViewById<View>(R.id.comment_reactions_view)!!.visibility == View.VISIBLE })
        assertEquals(1, JSONObject(api("comment/$posted", token)).getJSONObject("data").getJSONObject("reaction_counters").getInt("like"))

        row().findViewById<View>(R.id.comment_reactions_view)!!.performClick()
        val likers = start(CommentLikersActivity::class.java, shadowOf(deal).nextStartedActivity)
        // Who liked it, and the list's end (no lasting "Loading more…" row).
        assertTrue(idleUntil { "dealhunter" in texts(likers) && "No more users" in texts(likers) })
    }

    /**
     * Signed out: a comment's Like, a reaction picked, asks to log in and its Log in opens the log-in steps;
     * signed in, the same screen's Like counts. One's own comment's Like is off.
     */
    @Test
    fun aSignedOutLikeAsksToLogInThenCounts() {
        fun token(email: String, password: String) = JSONObject(api("sign-up-or-login", "", mapOf("current_screen" to "login", "email" to email,
            "password" to password))).getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getJSONObject("access_token").getString("token")
        val posted = JSONObject(api("thread/1005/comments", token("bargainbee@deals.example", "secret2"), mapOf("content" to "Signed-out like")))
            .getJSONObject("data").getLong("comment_id")
        api("thread/1005/comments", token("dealhunter@deals.example", "secret1"), mapOf("content" to "My own note"))
        fun open() = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L,
            -1L, false, false, null, null, false, null, false))
        val deal = open()
        fun like(screen: DealThreadActivity, text: String): View {
            var shown: View? = null
            idleUntil {
                (MainScreen.find(screen.window.decorView) { it is RecyclerView } as RecyclerView?)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                shown = MainScreen.find(screen.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
                shown != null
            }
            var view = shown!!
            while (view.findViewById<View>(R.id.comment_like_action) == null) view = view.parent as View
            return view.findViewById(R.id.comment_like_action)!!
        }
        fun likeIt() {
            shadowOf(like(deal, "Signed-out like")).checkedPerformClick()
            ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(0)) }
        }
        likeIt()
        val logIn = { MainScreen.find(deal.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Log in" } }
        assertTrue(idleUntil { logIn() != null } && "You need to log in to do this" in texts(deal))
        logIn()!!.performClick()
        assertTrue(idleUntil { shadowOf(deal).nextStartedActivity?.component?.className == MssuActivity::class.java.name })
        val token = signIn()
        likeIt()
        assertTrue(idleUntil { JSONObject(api("comment/$posted", token)).getJSONObject("data").getJSONObject("reaction_counters").getInt("like") == 1 })
        assertFalse(like(open(), "My own note").isEnabled)
    }

    /** An additional info on the deal's screen liked with its Like, then its like count tapped: who liked it. */
    @Test
    fun anAdditionalInfosLikersShow() {
        api("thread/1005/info", signIn("bargainbee@deals.example", "secret2"), mapOf("content" to "Also sold in black."))
        val token = signIn()
        val deal = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L,
            -1L, false, false, null, null, false, null, false))
        infoRowView(deal, R.id.additional_info_like_action).performClick()
        val count = infoRowView(deal, R.id.additional_info_like_count_button)
        // The like stored in the replacement once its request is answered.
        assertTrue(idleUntil {
            JSONObject(api("thread/1005", token)).getJSONObject("data").getJSONArray("additional_info").getJSONObject(0).getInt("likes") == 1
        })

        count.performClick()
        val likers = start(AdditionalInfoLikersActivity::class.java, shadowOf(deal).nextStartedActivity)
        assertTrue(idleUntil { "dealhunter" in texts(likers) })
    }

    /** An additional info's poster on the deal's screen: their picture and their name each open their profile. */
    @Test
    fun anAdditionalInfosPosterOpensTheirProfile() {
        val posterToken = signIn("bargainbee@deals.example", "secret2")
        api("thread/1005/info", posterToken, mapOf("content" to "Also sold in black."))
        val posterId = JSONObject(api("thread/1005", posterToken)).getJSONObject("data").getJSONArray("additional_info")
            .getJSONObject(0).getJSONObject("poster").getLong("user_id")
        signIn()
        val deal = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L,
            -1L, false, false, null, null, false, null, false))
        for (id in listOf(R.id.user_image, R.id.user_name)) {
            infoRowView(deal, id).performClick()
            val profile = shadowOf(deal).nextStartedActivity
            assertEquals(deal.resources.getResourceEntryName(id), UserProfileActivity::class.java.name, profile?.component?.className)
            assertEquals(posterId, profile.getLongExtra("com.tippingcanoe.hukd.extra:user_id", -1L))
        }
    }

    /** A view of the additional info's row on the deal's screen, once brought into view (the list shows some of its rows at a time). */
    private fun infoRowView(deal: DealThreadActivity, id: Int): View {
        var position = 0
        var view: View? = null
        idleUntil {
            val rows = MainScreen.find(deal.window.decorView) { it is RecyclerView } as RecyclerView?
            rows?.scrollToPosition(position++ % maxOf(1, rows.adapter!!.itemCount))
            view = MainScreen.find(deal.window.decorView) { it.id == id && it.isShown && it.parent.let { row ->
                row is View && row.findViewById<View>(R.id.additional_info_like_action) != null } }
            view != null
        }
        return view!!
    }

    /**
     * A comment's like count shows with its 12dp icon, the row as tall as a comment without likes plus its reaction
     * line; the comment below it is reached by dragging the list.
     */
    @Test
    fun aLikedCommentsRowIsAsTallAsItsLines() {
        val bee = signIn("bargainbee@deals.example", "secret2")
        val id = JSONObject(api("thread", bee, mapOf("type_id" to "1", "title" to "Liked deal", "description" to "Talk.")))
            .getJSONObject("data").getLong("thread_id")
        val liked = JSONObject(api("thread/$id/comments", bee, mapOf("content" to "Liked note"))).getJSONObject("data").getLong("comment_id")
        api("thread/$id/comments", bee, mapOf("content" to "Plain note"))
        api("comment/$liked/reaction", signIn(), mapOf("user_reaction_type" to "like"))
        val deal = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, id, 1L,
            -1L, false, false, null, null, false, null, false))
        val list = deal.supportFragmentManager.fragments.filterIsInstance<ThreadDetailFragment>().first().recyclerView
        // A comment's row, once the list is dragged down far enough to show it.
        fun row(text: String): View {
            var shown: View? = null
            idleUntil {
                list.scrollBy(0, list.height / 2)
                shown = MainScreen.find(list) { it is TextView && it.text.toString() == text && it.isShown }
                shown != null
            }
            return list.findContainingItemView(shown!!)!!
        }
        val likedRow = row("Liked note")
        val count = likedRow.findViewById<TextView>(R.id.comment_reaction_count_1)!!
        assertEquals("1", count.text.toString())
        assertEquals(deal.resources.displayMetrics.density * 12, count.compoundDrawablesRelative[0]!!.bounds.height().toFloat())
        val withoutLikes = likedRow.height - likedRow.findViewById<View>(R.id.comment_reactions_view)!!.height
        assertEquals(withoutLikes, row("Plain note").height)
    }
}
