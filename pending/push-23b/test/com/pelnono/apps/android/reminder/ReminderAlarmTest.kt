package com.pelnono.apps.android.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import app.account.session.PendingIntentIdStore
import app.code.ThreadType2
import app.entity.ThreadReminderEntity
import app.flow2.CoroutineDispatcherProvider
import app.injection.ReminderHandler
import app.notification.NotificationHelper
import app.paging2.SystemClock2
import app.ui.actions.BitmapLoader
import app.ui.actions.NotificationSoundHelper
import app.ui.actions.PepperPluralsHelper
import app.ui.actions.TemplateNotificationDisplayer
import badge.ThreadId
import channels.NotificationChannelHelper
import com.pelnono.database.PepperDatabase
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import date.DateValue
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
import reminder.ThreadReminder
import reminder.ThreadReminderScheduler
import reminders.DeleteThreadReminderUseCase
import reminders.GetThreadReminderUseCase

/**
 * Job 25: a saved reminder's alarm fires -> its notification is shown and the reminder is gone.
 * DRAFT (push-23b, from push-23's): moves to src/test/java with ReminderAlarmBroadcastReceiver (+ app/injection/
 * ThreadReminderAlarmCoroutine), which wait only on TemplateNotificationDisplayer. The notification row is stored by the
 * save's scheduler (ThreadReminderScheduler, what ReminderFetcher reaches through ThreadReminderServices); the alarm
 * fired is the one it set. The displayer's UserProfileUseCase is not called for this row: build it as the graph does.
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
        val holder = ReminderHandler(app.db.itemDao(), app.db.androidTemplateNotificationDao(), SystemClock2(), app,
            CoroutineDispatcherProvider())
        val reminder = ThreadReminder(ThreadId(42L), DateValue(1_900_000_000_000L), "A deal", ThreadType2.values()[0],
            "A shop", null, "9.99", 7)
        runBlocking { ThreadReminderScheduler(app, NotificationHelper(app), holder).schedule(reminder) }
        app.db.reminderDao().insertAdapter.insert(ThreadReminderEntity(42L, 1_900_000_000_000L, "A deal", 1L, "A shop", null, "9.99", 7))

        shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        runBlocking { app.scope.coroutineContext[Job]!!.children.forEach { it.join() } }

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.single()
        assertEquals("thread_reminder_unique_id_7", shown.tag)
        assertEquals("Reminder", shown.notification.extras.getString(Notification.EXTRA_TITLE))
        assertNull(runBlocking { app.db.reminderDao().reminders(42L) })
        app.db.close()
    }
}
