package com.pelnono.apps.android.presentation

import apiserver.ComposeNodes
import apiserver.ScreenTest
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

/**
 * Job 38, another user's profile (the intent a profile link builds): the user is followed and unfollowed with the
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
}
