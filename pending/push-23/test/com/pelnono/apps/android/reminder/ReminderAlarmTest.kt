package com.pelnono.apps.android.reminder

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import app.account.session.PendingIntentIdStore
import app.entity.AndroidTemplateNotificationEntity
import app.entity.ThreadReminderEntity
import app.flow2.CoroutineDispatcherProvider
import app.ui.actions.BitmapLoader
import app.ui.actions.NotificationSoundHelper
import app.ui.actions.PepperPluralsHelper
import app.ui.actions.TemplateNotificationDisplayer
import channels.NotificationChannelHelper
import com.pelnono.database.PepperDatabase
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reminders.DeleteThreadReminderUseCase
import reminders.GetThreadReminderUseCase

/**
 * Job 25: a reminder's alarm fires -> its stored notification is shown and the reminder is gone.
 * DRAFT (push-23): moves to src/test/java with ReminderAlarmBroadcastReceiver (+ app/injection/
 * ThreadReminderAlarmCoroutine), which wait only on TemplateNotificationDisplayer. The displayer's
 * UserProfileUseCase is not called here (the row has no destination): fill it as the app's graph does then.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReminderAlarmTest.App::class)
class ReminderAlarmTest {
    class App : Application(), HasAndroidInjector {
        lateinit var db: PepperDatabase
        val scope = CoroutineScope(Job())
        override fun androidInjector() = AndroidInjector<Any> { receiver ->
            receiver as ReminderAlarmBroadcastReceiver
            val dispatchers = CoroutineDispatcherProvider()
            receiver.dispatcherProvider = dispatchers
            receiver.coroutineScope = scope
            receiver.getThreadReminderUseCase = GetThreadReminderUseCase(db.reminderDao(), dispatchers)
            receiver.deleteThreadReminderUseCase = DeleteThreadReminderUseCase(db.reminderDao(), dispatchers)
            receiver.templateNotificationHelper = TemplateNotificationDisplayer(
                NotificationChannelHelper(), NotificationSoundHelper(BitmapLoader(this)), PepperPluralsHelper(),
                db.androidTemplateNotificationDao(), db.destinationDao(), PendingIntentIdStore(this, dispatchers),
                NotificationManagerCompat.from(this), TODO("UserProfileUseCase as the app's graph builds it"),
            )
        }
    }

    @Test
    fun firedAlarmShowsTheReminderAndDeletesIt() {
        val app = RuntimeEnvironment.getApplication() as App
        app.db = Room.inMemoryDatabaseBuilder(app, PepperDatabase::class.java).allowMainThreadQueries().build()
        app.db.reminderDao().insertAdapter.insert(ThreadReminderEntity(42L, 1_700_000_000_000L, "A deal", 1L, null, null, null, 7))
        app.db.androidTemplateNotificationDao().insert(AndroidTemplateNotificationEntity(
            null, "thread_reminder_unique_id_7", "notification_channel_reminder", "A deal ends soon", null,
            "title_description", 1_700_000_000_000L, null, -1L, null, "thread_reminder", 1_700_000_000_000L,
            null, "", "reminders", "Reminder", -1L, -1L,
        ))

        app.sendBroadcast(Intent().setClassName(app, ReminderAlarmBroadcastReceiver::class.java.name)
            .putExtra("com.pelnono.domain.extra:reminder_thread_id", 42L))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        runBlocking { app.scope.coroutineContext[Job]!!.children.forEach { it.join() } }

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.single()
        assertEquals("thread_reminder_unique_id_7", shown.tag)
        assertEquals("Reminder", shown.notification.extras.getString(Notification.EXTRA_TITLE))
        assertNull(runBlocking { app.db.reminderDao().reminders(42L) })
        app.db.close()
    }
}
