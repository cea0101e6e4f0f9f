/*
 * Handles a fired reminder alarm for one thread. It reads the thread id from the intent extras and
 * loads that thread's reminder through the receiver's use case. If a reminder is found, it shows
 * the template notification and then deletes the reminder. A missing reminder or any failure is
 * only logged, and no notification is shown in those cases. The notification id has the same
 * format that ThreadReminderSaveCoroutine uses for the notification row it inserts.
 */
package app.injection

import android.content.Context
import android.content.Intent
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.Success
import extensions.getLongOrNull
import reminder.ThreadReminder
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver

internal class ThreadReminderAlarmCoroutine(
    private val intent: Intent,
    private val alarmReceiver: ReminderAlarmBroadcastReceiver,
    private val appContext: Context
) {
    suspend operator fun invoke() {
        // When there are no extras or no thread id extra, the alarm is ignored without logging.
        intent.extras?.getLongOrNull("com.pelnono.domain.extra:reminder_thread_id")?.let { threadId ->
            alarmReceiver.getThreadReminderUseCase(threadId).also {
                when (it) {
                    is Success -> {
                        (it.value as ThreadReminder?)?.let { reminder ->
                            alarmReceiver.templateNotificationHelper.displayNotification(
                                appContext,
                                "thread_reminder_unique_id_" + reminder.alarmId
                            )

                            // The reminder is deleted only after it was found and its notification
                            // was displayed. A failed deletion is logged and not retried.
                            alarmReceiver.deleteThreadReminderUseCase(threadId).also {
                                if (it is Failure) {
                                    Logger.log(LogCategory.THREAD_REMINDERS, "ReminderAlarmBroadcastReceiver", "An error occurred while deleting the reminder associated to the thread Id $threadId : ${it.value}")
                                }
                            }
                        } ?: Logger.log(LogCategory.THREAD_REMINDERS, "ReminderAlarmBroadcastReceiver", "Reminder associated to the thread Id $threadId not found")
                    }
                    is Failure -> {
                        Logger.log(LogCategory.THREAD_REMINDERS, "ReminderAlarmBroadcastReceiver", "An error occurred while retrieving the reminder associated to the thread Id $threadId : ${it.value}")
                    }
                }
            }
        }
    }
}
