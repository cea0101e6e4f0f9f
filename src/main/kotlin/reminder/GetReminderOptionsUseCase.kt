package reminder

import app.common.user.RegularThread
import app.date.DateValue
import app.filter.ConditionalListFilter
import app.filter.RecentTimeFilter
import app.filter.ThreadFilter
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Marker
import app.paging2.Success
import app.state.DefaultError
import java.util.Calendar
import java.util.Date

/**
 * The reminder options offered for a thread just saved (the bookmark's second step): the options
 * the thread's type, expiry and dates and the current time allow, each with the date it stands
 * for; "no reminder" comes selected. (The body R8 merged into reminder.ReminderDataSource.)
 */
class GetReminderOptionsUseCase(
    private val threadRepository: ThreadRepositoryImpl,
    private val timeProvider: Marker,
) {
    suspend fun buildReminderOptions(threadId: Long): AbstractTask {
        val local = threadRepository.getLocalThread(threadId)
        if (local !is Success) return local
        val thread = (local.value as RegularThread?) ?: return Failure(DefaultError())

        val all: List<ReminderOption> = ReminderOption.ALL_OPTIONS.toMutableList()

        val type = thread.type

        val expired = thread.expired

        val startDate = thread.startDate.takeIf { it != 0L } //or null

        val expirationDate = thread.expirationDate

        @Suppress("UNCHECKED_CAST")
        val filters: List<(List<ReminderOption>) -> List<ReminderOption>> = listOf(
                ThreadFilter(type)::filter,
                { ConditionalListFilter(expired).filter(it) as List<ReminderOption> },
                ThreadFilter(timeProvider)::filter,
                RecentTimeFilter(startDate, timeProvider, 0)::filter,
                RecentTimeFilter(expirationDate, timeProvider, 1)::filter
        )

        val filtered = filters.fold(all) { out, filter ->
            if (out.isEmpty()) out
            else filter(out)
        }

        // Pair each remaining option with the date it stands for
        val list = filtered.mapIndexed { _, threadAction ->
            val isSelected = threadAction == ReminderOption.NO_REMINDER
            val gc = Calendar.getInstance()
            gc.timeInMillis = timeProvider.currentTimeMillis()
            gc.set(Calendar.SECOND, 0)
            when (threadAction) {
                ReminderOption.BEFORE_DISCUSSED_MESSAGE -> expirationDate.let {
                    gc.time = Date(it)
                }
                ReminderOption.TWENTY_MINUTES_LATER -> gc.add(Calendar.MINUTE, 20)
                ReminderOption.ONE_HOUR_LATER -> gc.add(Calendar.HOUR, 1)
                ReminderOption.TOMORROW_MORNING -> {
                    gc.set(Calendar.MINUTE, 0)
                    gc.set(Calendar.HOUR_OF_DAY, 12)
                }
                ReminderOption.TOMORROW_EVENING -> {
                    gc.set(Calendar.MINUTE, 0)
                    gc.set(Calendar.HOUR_OF_DAY, 19)
                }
                else -> {}
            }
            SelectableReminderOption(isSelected, DateValue(gc.timeInMillis), threadAction)
        }

        return Success(list)
    }
}
