package reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.database2.ReminderDao
import app.entity.ThreadReminderEntity
import app.flow2.CoroutineDispatcherProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.withContext

/**
 * What saving a thread reminder uses: its notification and alarm ([scheduler]: the notification the alarm shows,
 * "thread_reminder_unique_id_" + alarm id, is stored before the alarm is set) and its stored row ([bundle]).
 */
class ThreadReminderServices(
    val scheduler: ThreadReminderScheduler,
    val bundle: ThreadReminderStore,
) {
    /** Cancels the alarm scheduled under [alarmId]. */
    fun cancel(alarmId: Int): AbstractTask = scheduler.cancel(alarmId)
}

/**
 * The reminder alarms: one exact AlarmManager alarm per reminder, firing ReminderAlarmBroadcastReceiver with the
 * thread id (the request code is the reminder's alarm id, so cancel finds it again).
 */
class ThreadReminderAlarmScheduler(private val context: Context) {

    fun schedule(reminder: ThreadReminder): AbstractTask {
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
            ?: return Failure(DefaultError())
        val intent = alarmIntent().putExtra(EXTRA_THREAD_ID, reminder.threadId.threadId)
        val operation = PendingIntent.getBroadcast(context, reminder.alarmId, intent, PendingIntent.FLAG_IMMUTABLE)
        // Exact when the app may (ReminderPermissionsChecker asks for it before a reminder is saved), else inexact.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.dateInMillis.millis, operation)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.dateInMillis.millis, operation)
        }
        return Success(Unit)
    }

    fun cancel(alarmId: Int): AbstractTask {
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
            ?: return Failure(DefaultError())
        alarmManager.cancel(PendingIntent.getBroadcast(context, alarmId, alarmIntent(), PendingIntent.FLAG_IMMUTABLE))
        return Success(Unit)
    }

    private fun alarmIntent() = Intent().setClassName(context, RECEIVER)

    companion object {
        /** The extra ThreadReminderAlarmCoroutine reads the thread id from. */
        const val EXTRA_THREAD_ID = "com.pelnono.domain.extra:reminder_thread_id"
        private const val RECEIVER = "com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver"
    }
}

/** The stored reminders (table thread_reminders, one row per thread). */
class ThreadReminderStore(
    private val reminderDao: ReminderDao,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend fun save(entity: ThreadReminderEntity): AbstractTask = withContext(dispatcherProvider.io) {
        try {
            reminderDao.database.runInTransaction { reminderDao.insertAdapter.insert(entity) }
            Success(Unit)
        } catch (e: RuntimeException) {
            Failure(DefaultError(e))
        }
    }

    /** The stored reminder of [threadId], or null when none is set. */
    suspend fun reminder(threadId: Long): ThreadReminderEntity? = withContext(dispatcherProvider.io) {
        reminderDao.reminders(threadId)
    }
}
