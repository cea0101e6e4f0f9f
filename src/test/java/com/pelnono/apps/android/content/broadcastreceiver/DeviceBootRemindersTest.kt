package com.pelnono.apps.android.content.broadcastreceiver

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import androidx.room.Room
import app.entity.ThreadReminderEntity
import app.flow2.CoroutineDispatcherProvider
import com.pelnono.database.PepperDatabase
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import permissions.ReminderPermissionsChecker
import reminder.ThreadReminderAlarmScheduler
import reminders.ScheduleAllStoredRemindersUseCase

/** After a reboot the stored reminders get their alarms back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceBootRemindersTest.App::class)
class DeviceBootRemindersTest {
    /** Fills the receiver's members, as the app's injector does. */
    class App : Application(), HasAndroidInjector {
        lateinit var db: PepperDatabase
        val scope = CoroutineScope(Job())
        override fun androidInjector() = AndroidInjector<Any> { receiver ->
            receiver as DeviceBootBroadcastReceiver
            val dispatchers = CoroutineDispatcherProvider()
            receiver.coroutineScope = scope
            receiver.coroutineDispatcherProvider = dispatchers
            receiver.reminderPermissionsChecker = ReminderPermissionsChecker(this)
            receiver.scheduleAllStoredRemindersUseCase =
                ScheduleAllStoredRemindersUseCase(db.reminderDao(), ThreadReminderAlarmScheduler(this), dispatchers)
        }
    }

    @Test
    fun bootSchedulesTheStoredReminderAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        app.db = Room.inMemoryDatabaseBuilder(app, PepperDatabase::class.java).allowMainThreadQueries().build()
        app.db.reminderDao().insertAdapter.insert(
            ThreadReminderEntity(42L, 1_900_000_000_000L, "A deal", 1L, "A shop", null, "9.99", 7)
        )
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, DeviceBootBroadcastReceiver::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        runBlocking { app.scope.coroutineContext[Job]!!.children.forEach { it.join() } }

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(1_900_000_000_000L, alarm.triggerAtMs)
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals("com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver", fired.component?.className)
        assertEquals(42L, fired.getLongExtra("com.pelnono.domain.extra:reminder_thread_id", -1L))
        app.db.close()
    }
}
