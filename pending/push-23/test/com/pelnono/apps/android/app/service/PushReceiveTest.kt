package com.pelnono.apps.android.app.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import app.account.session.PendingIntentIdStore
import app.flow2.CoroutineDispatcherProvider
import app.ui.actions.BitmapLoader
import app.ui.actions.NotificationSoundHelper
import app.ui.actions.PepperPluralsHelper
import app.ui.actions.TemplateNotificationDisplayer
import channels.NotificationChannelHelper
import com.google.firebase.messaging.RemoteMessage
import com.pelnono.database.PepperDatabase
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 34: a template push reaching the app's messaging service is stored and shown.
 * DRAFT (push-6, brought to round-23 names by push-23; not yet run): it moves to src/test/java once PepperFirebaseMessagingService and
 * TemplateNotificationDisplayer are in the build; the displayer's last constructor argument
 * (UserProfileUseCase, over app.usecase.UserRepositoryImpl) is filled as the app's graph fills it
 * then (this message has no destination, so it is not called).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushReceiveTest.App::class)
class PushReceiveTest {
    /** Hands the service its stores and displayer, as the app's injector does. */
    class App : Application(), HasAndroidInjector {
        lateinit var db: PepperDatabase
        override fun androidInjector() = AndroidInjector<Any> { service ->
            service as PepperFirebaseMessagingService
            service.templateNotificationDao = db.androidTemplateNotificationDao()
            service.destinationDao = db.destinationDao()
            service.pushMessageStore = db.notificationSourceDao()
            service.notificationDisplayer = TemplateNotificationDisplayer(
                NotificationChannelHelper(), NotificationSoundHelper(BitmapLoader(this)), PepperPluralsHelper(),
                db.androidTemplateNotificationDao(), db.destinationDao(), PendingIntentIdStore(this, CoroutineDispatcherProvider()),
                NotificationManagerCompat.from(this), TODO("UserProfileUseCase"),
            )
        }
    }

    @Test
    fun templatePushIsStoredAndShown() {
        val app = RuntimeEnvironment.getApplication() as App
        app.db = Room.inMemoryDatabaseBuilder(app, PepperDatabase::class.java).allowMainThreadQueries().build()
        val service = Robolectric.setupService(PepperFirebaseMessagingService::class.java)

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "unique_id" to "n1", "display_template" to "title_description",
            "pepper_push_message_type" to "manual_push", "android_channel" to "notification_channel_default",
            "title" to "A deal", "description" to "Half price today",
        )).build())

        assertEquals("A deal", app.db.androidTemplateNotificationDao().getByUniqueId("n1")?.title)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.single()
        assertEquals("n1", shown.tag)
        assertEquals("A deal", shown.notification.extras.getString(Notification.EXTRA_TITLE))
        app.db.close()
    }
}
