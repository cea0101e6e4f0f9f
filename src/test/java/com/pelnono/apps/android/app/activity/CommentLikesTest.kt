package com.pelnono.apps.android.app.activity

import android.view.View
import apiserver.ScreenTest
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** Job 22: a comment liked on its screen, then who liked it; who liked a thread's additional info. */
@RunWith(RobolectricTestRunner::class)
class CommentLikesTest : ScreenTest() {

    @Test
    fun aLikedCommentListsWhoLikedIt() {
        val token = signIn()
        // bargainbee's comment (1009) on the seed's TV deal, as a comment notification opens it.
        val intent = MainCommentDetailActivity.createIntent(app, 1005L, ThreadType.DEAL, 1009L, null, null, null, null, true, false, false)
        val comment = start(MainCommentDetailActivity::class.java, intent)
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

    @Test
    fun anAdditionalInfosLikersShow() {
        val token = signIn()
        val thread = JSONObject(api("thread/1005/info", token, mapOf("content" to "Also sold in black."))).getJSONObject("data")
        val infoId = thread.getJSONArray("additional_info").getJSONObject(0).getLong("additional_info_id")
        api("thread/1005/info/$infoId/like", token, mapOf())
        val likers = start(AdditionalInfoLikersActivity::class.java, AdditionalInfoLikersActivity.getIntent(app, 1005L, infoId))
        assertTrue(idleUntil { "dealhunter" in texts(likers) })
    }
}
