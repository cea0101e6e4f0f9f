package com.pelnono.apps.android.presentation

import androidx.compose.ui.semantics.SemanticsProperties
import apiserver.ComposeNodes
import apiserver.ScreenTest
import com.google.android.material.tabs.TabLayout
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.tippingcanoe.hukd.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Another user's profile (the intent a profile link builds): the user is followed and unfollowed with the
 * header's button, a conversation is opened with its message button, and the user is muted and unmuted from the
 * menu; each reaches the API replacement and the button or menu shows the new state.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest : ScreenTest() {

    @Test
    fun followMessageMuteAndUnmute() {
        val token = signIn()
        // The seed's second user (1001), as DestinationIntents opens a profile.
        val activity = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, 1001L, 0, null, false))
        val menu = { shadowOf(activity).optionsMenu }

        assertTrue(idleUntil { ComposeNodes.find(activity, "Follow") != null })
        ComposeNodes.click(ComposeNodes.find(activity, "Follow")!!)
        assertTrue(idleUntil { ComposeNodes.find(activity, "Unfollow") != null })
        assertTrue("bargainbee" in api("user/following", token))
        ComposeNodes.click(ComposeNodes.find(activity, "Unfollow")!!)
        assertTrue(idleUntil { ComposeNodes.find(activity, "Follow") != null })
        assertTrue("bargainbee" !in api("user/following", token))

        ComposeNodes.click(ComposeNodes.find(activity, "Message")!!)
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("bargainbee", chat.getStringExtra("com.tippingcanoe.hukd.extra:username"))

        shadowOf(activity).clickMenuItem(R.id.menu_ignore)
        assertTrue(idleUntil { menu().findItem(R.id.menu_unignore).isVisible && !menu().findItem(R.id.menu_ignore).isVisible })
        assertTrue("bargainbee" in api("user/ignored", token))
        shadowOf(activity).clickMenuItem(R.id.menu_unignore)
        assertTrue(idleUntil { menu().findItem(R.id.menu_ignore).isVisible && !menu().findItem(R.id.menu_unignore).isVisible })
        assertTrue("bargainbee" !in api("user/ignored", token))
    }

    /** A user who has done nothing yet: the profile's Activity tab shows its empty state (EmptyStateContent) with Refresh. */
    @Test
    fun newUsersActivityTabIsEmpty() {
        val signedUp = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login")
            .post(FormBody.Builder().add("current_screen", "sign_up").add("email", "quiet@deals.example").add("username", "quietone")
                .add("password", "secret9").add("accept_regulation", "true").build()).build()).execute().body!!.string()
        val id = JSONObject(signedUp).getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getLong("user_id")
        val activity = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, id, 0, null, false))
        assertTrue(idleUntil { "No recent actions of this user to show." in texts(activity) })
        assertTrue(texts(activity).containsAll(listOf("Hmm, nothing here", "Refresh")))
    }

    /**
     * What a user did by kind (the seed's dealhunter posted a deal and a discussion, and comments on a
     * deal and one on a discussion here): the header counts the deals, the Activity tab labels each posted thread and the
     * comment (under its writer's name, not the thread poster's), Statistics counts the comments by the kind of thread.
     * The screen is tall enough to show the whole list.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun activityAndStatisticsCountByKind() {
        val token = signIn()
        api("thread/1006/comments", token, mapOf("content" to "Bought one, works well."))
        api("thread/1008/comments", token, mapOf("content" to "A small one does for a flat."))
        val activity = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, 1000L, 0, null, false))
        assertTrue(idleUntil { texts(activity).containsAll(listOf("posted a deal", "started a discussion", "commented on a deal")) })
        assertTrue(listOf("dealhunter", "commented on a deal") in texts(activity).windowed(2))
        assertTrue(idleUntil { ComposeNodes.find(activity, "1 deals · 2 comments", SemanticsProperties.Text) != null })
        activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(3)!!.view.performClick()
        assertTrue(idleUntil { "Comment on discussions" in texts(activity) })
        assertTrue(texts(activity).windowed(2).containsAll(listOf(listOf("Deal posted", "1"), listOf("Discussion started", "1"),
            listOf("Comment on deals", "1"), listOf("Comment on discussions", "1"))))
    }
}
