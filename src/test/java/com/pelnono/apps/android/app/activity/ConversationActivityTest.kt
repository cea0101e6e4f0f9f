package com.pelnono.apps.android.app.activity

import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import apiserver.ScreenTest
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 36, a private message: signed in, the user writes to another from the conversation screen; the message reaches the API replacement. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest : ScreenTest() {

    @Test
    fun sentMessageReachesTheConversation() {
        // The device's id (Settings.Secure.ANDROID_ID, which Robolectric leaves unset): the messages go out with it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val token = signIn()
        // As a profile's "message" button starts it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ConversationActivity.startConversation(host, "bargainbee", 1001L)
        val activity = start(ConversationActivity::class.java, shadowOf(host).nextStartedActivity)

        activity.findViewById<EditText>(R.id.text).setText("Is the kettle still available?")
        idleUntil { activity.findViewById<View>(R.id.submit).isEnabled }
        activity.findViewById<View>(R.id.submit).performClick()

        assertTrue(idleUntil { "Is the kettle still available?" in api("conversation/with-user-name/bargainbee/messages", token) })
    }
}
