package reminders

import app.database2.ReminderDao
import app.flow2.CoroutineDispatcherProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.withContext

/**
 * The stored reminder of a thread (ThreadReminderAlarmCoroutine, when its alarm fires):
 * Success(reminder.ThreadReminder), Success(null) when the thread has none, Failure when the read fails.
 */
class GetThreadReminderUseCase(
    private val reminderDao: ReminderDao,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend operator fun invoke(threadId: Long): AbstractTask = withContext(dispatcherProvider.io) {
        try {
            Success(reminderDao.reminders(threadId)?.toThreadReminder())
        } catch (e: RuntimeException) {
            Failure(DefaultError(e))
        }
    }
}

/** Removes the stored reminder of a thread (once it has been shown): Success(Unit) or Failure. */
class DeleteThreadReminderUseCase(
    private val reminderDao: ReminderDao,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend operator fun invoke(threadId: Long): AbstractTask = withContext(dispatcherProvider.io) {
        try {
            reminderDao.delete(threadId)
            Success(Unit)
        } catch (e: RuntimeException) {
            Failure(DefaultError(e))
        }
    }
}
