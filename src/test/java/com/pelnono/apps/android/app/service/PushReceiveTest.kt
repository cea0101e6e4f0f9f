package com.pelnono.apps.android.app.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.pelnono.apps.android.app.PepperApplication
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A template push reaching the app's messaging service is stored and shown.
 * The service is injected by the manifest's PepperApplication (AppComponent.injectPepperFirebaseMessagingService); the
 * message arrives off the main thread, as Firebase delivers it (the databases refuse the main thread).
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiveTest {
    @Test
    fun templatePushIsStoredAndShown() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(PepperFirebaseMessagingService::class.java)
        val worker = Executors.newSingleThreadExecutor()

        worker.submit {
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
                "unique_id" to "n1", "display_template" to "title_description",
                "pepper_push_message_type" to "manual_push", "android_channel" to "notification_channel_default",
                "title" to "A deal", "description" to "Half price today",
            )).build())
        }.get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("A deal", worker.submit<String?> {
            PepperApplication.databaseStatic.androidTemplateNotificationDao().getByUniqueId("n1")?.title
        }.get())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.single()
        assertEquals("n1", shown.tag)
        assertEquals("A deal", shown.notification.extras.getString(Notification.EXTRA_TITLE))
        worker.shutdown()
    }
}
