package com.pelnono.apps.android.content.broadcastreceiver

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.core.app.RemoteInput
import apiserver.PepperApiServer
import apiserver.SeedUser
import app.api.ApiEndpoints
import com.google.firebase.messaging.RemoteMessage
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import java.util.concurrent.Executors
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reply typed into a conversation notification (its RemoteInput action, as TemplateNotificationDisplayer
 * builds it) reaches QuickReplyBroadcastReceiver, which posts it into the conversation on the API replacement.
 */
@RunWith(RobolectricTestRunner::class)
class QuickReplyTest {
    companion object {
        private lateinit var server: PepperApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = PepperApiServer.start(0)
            System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() {
            System.clearProperty(ApiEndpoints.SETTING)
            server.stop()
        }
    }

    private val http = OkHttpClient()
    private fun call(token: String, path: String, form: FormBody? = null) = JSONObject(http.newCall(Request.Builder()
        .url(server.baseUrl() + path).header("Authorization", "OAuth oauth_token=\"$token\"")
        .apply { if (form != null) post(form) }.build()).execute().body!!.string())

    @Test
    fun replyIsPostedToTheConversation() {
        val app = RuntimeEnvironment.getApplication()
        // The device's id (sent as Pepper-Hardware-Id), which a real device has and Robolectric's has not.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "hw-34")
        val worker = Executors.newSingleThreadExecutor()
        // The app's user is the seed's dealhunter; bargainbee writes to them, and the push tells of it.
        val bee = JSONObject(http.newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "login").add("email", "bargainbee@deals.example").add("password", "secret2").build()).build())
            .execute().body!!.string()).getJSONObject("data").getJSONObject("screen_information").getJSONObject("user")
            .getJSONObject("access_token").getString("token")
        val conversationId = call(bee, "conversation/with-user-name/dealhunter/messages",
            FormBody.Builder().add("message", "Is the kettle still there?").build()).getJSONObject("data").getLong("conversation_id")
        val service = Robolectric.setupService(PepperFirebaseMessagingService::class.java)
        worker.submit {
            SeedUser.signIn(server)
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
                "unique_id" to "m1", "display_template" to "title_description", "pepper_push_message_type" to "conversation",
                "android_channel" to "notification_channel_conversation", "conversation_id" to conversationId.toString(),
                "title" to "bargainbee", "description" to "Is the kettle still there?",
            )).build())
        }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = notifications.activeNotifications.single()

        // The user types a reply into the notification's reply action.
        val reply = shadowOf(shown.notification.actions.single().actionIntent).savedIntent
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("KEY_TEXT_REPLY").build()), reply,
            Bundle().apply { putCharSequence("KEY_TEXT_REPLY", "Yes, come and get it") })
        app.sendBroadcast(reply)
        var messages = ""
        val end = System.currentTimeMillis() + 20_000
        while (("Yes, come and get it" !in messages || notifications.activeNotifications.isNotEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            messages = call(bee, "conversation/$conversationId/messages").toString()
        }
        assertTrue(messages, "Yes, come and get it" in messages)
        // Sent, the notification goes (and its stored row: DeleteTemplateNotificationCoroutine).
        assertTrue(notifications.activeNotifications.isEmpty())
        worker.shutdown()
    }
}
