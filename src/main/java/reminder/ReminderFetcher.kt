/*
 * Schedules an alarm for a locally read thread and saves it as a reminder entity. The steps run in
 * a fixed order: load the thread, allocate an alarm id, build and schedule the alarm, then save. A
 * non-Success load or id allocation, or a Failure from scheduling, ends the call with that result.
 */
package reminder

import alarm.ReminderAlarmFactory
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.gallery3.ThreadRepositoryImpl
import app.ids.IntId
import app.account.session.PendingIntentIdRepository
import app.state.DefaultError
import app.common.user.RegularThread

class ReminderFetcher(private val services: ThreadReminderServices,
                      private val repository: ThreadRepositoryImpl,
                      private val dispatchers: PendingIntentIdRepository) {

    suspend fun fetchReminder(params: ThreadReminderParams): AbstractTask {
        val local = repository.getLocalThread(params.threadId)
        if (local !is Success) return local
        val thread = (local.value as RegularThread?) ?: return Failure(DefaultError())
        val idAlloc = dispatchers.nextIncrementalId()
        if (idAlloc !is Success) return idAlloc
        val alarmId = (idAlloc.value as IntId).value
        val action = ReminderAlarmFactory.create(thread, params.date, alarmId)
        val scheduled = services.scheduler.schedule(action)
        if (scheduled is Failure) {
            // Only the failure value is carried into the new Failure.
            return Failure(scheduled.value)
        }
        val entity = toThreadReminderEntity(action)
        val result = services.bundle.save(entity)
        // A reminder that could not be stored must not keep its alarm
        if (result is Failure) {
            services.cancel(alarmId)
        }
        // On success, the save result is returned, not the scheduling result.
        return result
    }
}
