package reminders

import app.code.ThreadType
import app.database2.ReminderDao
import app.entity.ThreadReminderEntity
import app.flow2.CoroutineDispatcherProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import badge.ThreadId
import date.DateValue
import kotlinx.coroutines.withContext
import reminder.ThreadReminder
import reminder.ThreadReminderAlarmScheduler

/**
 * Schedules the alarm of every stored reminder again (alarms do not survive a reboot):
 * DeviceBootBroadcastReceiver runs it once the device has booted. Success(Unit), or the first
 * failure of the read or of an alarm.
 */
class ScheduleAllStoredRemindersUseCase(
    private val reminderDao: ReminderDao,
    private val scheduler: ThreadReminderAlarmScheduler,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend operator fun invoke(input: Unit): AbstractTask = withContext(dispatcherProvider.io) {
        val reminders = try {
            reminderDao.allReminders()
        } catch (e: RuntimeException) {
            return@withContext Failure(DefaultError(e))
        }
        for (entity in reminders) {
            val scheduled = scheduler.schedule(entity.toThreadReminder())
            if (scheduled is Failure) return@withContext scheduled
        }
        Success(Unit)
    }
}

/** The reminder a thread_reminders row stores. */
internal fun ThreadReminderEntity.toThreadReminder() = ThreadReminder(
    threadId = ThreadId(threadId),
    dateInMillis = DateValue(dateInMilliseconds),
    threadTitle = threadTitle,
    threadType = ThreadType.toData(threadType),
    threadMerchantName = threadMerchantName,
    threadImageUrl = threadImageUrl,
    threadPrice = threadPrice,
    alarmId = alarmId,
)
