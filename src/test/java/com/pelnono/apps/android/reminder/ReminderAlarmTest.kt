package com.pelnono.apps.android.reminder

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import app.code.ThreadType
import app.entity.ThreadReminderEntity
import app.flow2.CoroutineDispatcherProvider
import app.injection.ReminderHandler
import app.notification.NotificationHelper
import app.paging2.WallClockMarker
import badge.ThreadId
import com.pelnono.apps.android.app.PepperApplication
import date.DateValue
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminder.ThreadReminder
import reminder.ThreadReminderScheduler

/**
 * A saved reminder's alarm fires -> its notification is shown and the reminder is gone.
 * The notification row is stored by the save's scheduler (ThreadReminderScheduler, what ReminderFetcher reaches through
 * ThreadReminderServices); the alarm fired is the one it set; the receiver is injected by the manifest's PepperApplication
 * (AppComponent.injectReceiver) and works in the application's coroutine scope.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    @Test
    fun firedAlarmShowsTheReminderAndDeletesIt() {
        val app = RuntimeEnvironment.getApplication() as PepperApplication
        val db = PepperApplication.databaseStatic
        val holder = ReminderHandler(db.itemDao(), db.androidTemplateNotificationDao(), WallClockMarker(), app,
            CoroutineDispatcherProvider())
        val reminder = ThreadReminder(ThreadId(42L), DateValue(1_900_000_000_000L), "A deal", ThreadType.values()[0],
            "A shop", null, "9.99", 7)
        runBlocking { ThreadReminderScheduler(app, NotificationHelper(app), holder).schedule(reminder) }
        // The databases refuse the main thread.
        Executors.newSingleThreadExecutor().submit {
            db.reminderDao().insertAdapter.insert(ThreadReminderEntity(42L, 1_900_000_000_000L, "A deal", 1L, "A shop", null, "9.99", 7))
        }.get()

        shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
        // The receiver's work runs in the application's scope (whose other coroutines never end): wait for its notification.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        while (notifications.activeNotifications.none { it.tag == "thread_reminder_unique_id_7" } && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val shown = notifications.activeNotifications.single { it.tag == "thread_reminder_unique_id_7" }
        assertEquals("Reminder", shown.notification.extras.getString(Notification.EXTRA_TITLE))
        // The reminder is deleted after it is shown.
        while (runBlocking { db.reminderDao().reminders(42L) } != null && System.currentTimeMillis() < end) Thread.sleep(50)
        assertNull(runBlocking { db.reminderDao().reminders(42L) })
    }
}
