package reminder

import android.content.Context
import app.injection.ReminderHandler
import app.injection.ThreadReminderSaveCoroutine
import app.notification.NotificationHelper
import app.paging2.AbstractTask
import kotlinx.coroutines.withContext

/**
 * Schedules a thread reminder: its notification is stored (the template notification and its
 * destination, ThreadReminderSaveCoroutine over [holder]), then its alarm is set for the reminder's
 * date (ThreadReminderAlarmScheduler: ReminderAlarmBroadcastReceiver shows the stored notification,
 * "thread_reminder_unique_id_" + alarm id, when it fires). The reminder sheet's save (ReminderFetcher, through
 * ThreadReminderServices) and the debug menu's test reminder (insertPromoCoroutine) go through it.
 */
class ThreadReminderScheduler(
    private val context: Context,
    notificationHelper: NotificationHelper,
    private val holder: ReminderHandler,
) {
    suspend fun schedule(reminder: ThreadReminder): AbstractTask {
        withContext(holder.dispatcher.io) { ThreadReminderSaveCoroutine(reminder, holder)() }
        return ThreadReminderAlarmScheduler(context).schedule(reminder)
    }

    /** Cancels the alarm scheduled under [alarmId]. */
    fun cancel(alarmId: Int): AbstractTask = ThreadReminderAlarmScheduler(context).cancel(alarmId)
}
