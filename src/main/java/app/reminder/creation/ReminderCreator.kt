/*
 * Turns a picked day and a time of day into a reminder timestamp for the view model's current
 * thread and saves it through addThreadReminder. On success it logs the validation message,
 * reports a custom reminder to analytics when an analytics context exists, and emits
 * RecentActivityTooltipModel, then Filter. On failure it keeps the custom option selected with the
 * attempted date and time.
 */
package app.reminder.creation

import com.tippingcanoe.hukd.R
import app.dates.DateValue
import app.display.ResourceId
import app.paging2.Failure
import app.paging2.Success
import app.time.TimeOfDay
import reminder.ReminderOption
import reminder.ThreadReminderParams
import java.util.Calendar

class ReminderCreator(private val viewModel: ReminderCreationViewModel, private val millis: Long, private val time: TimeOfDay) {

    suspend operator fun invoke() {
        // Without a thread id, nothing is saved and no event is sent.
        viewModel.threadId?.value?.let { threadId ->
            // Date to timestamp
            val calendar = Calendar.getInstance()
            // The picked day keeps its date; hour and minute are replaced and seconds and
            // milliseconds are cleared.
            calendar.timeInMillis = millis
            // For millis at 3 March 09:15:42 and time 18:30, the reminder falls on 3 March
            // 18:30:00 in the device zone.
            calendar.set(Calendar.HOUR_OF_DAY, time.hour)
            calendar.set(Calendar.MINUTE, time.minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            val reminderTime = calendar.timeInMillis

            val params = ThreadReminderParams(
                    threadId,
                    reminderTime,
            )

            val saveResult = viewModel.addThreadReminder.fetchReminder(params)

            when (saveResult) {
                is Success -> {
                    // Notify user
                    viewModel.logReminderOption(
                            ResourceId(R.string.reminders_validation)
                    )

                    // Analytics receives the picked day exactly as passed in (millis), not the
                    // adjusted reminderTime.
                    viewModel.ocularContext?.let {
                        viewModel
                                .threadReminderAnalyticsSender
                                .sendThreadReminderCreated(it, threadId, ReminderOption.CUSTOM, DateValue(millis))
                    }

                    viewModel.mutableSnackbarEvents.emit(RecentActivityTooltipModel)

                    viewModel.mutableSnackbarEvents.emit(Filter)
                }

                is Failure -> {
                    // After a failed save, the list is rewritten so that only CUSTOM is selected
                    // and every entry carries the combined date and time. When no list exists,
                    // nothing changes.
                    viewModel.result.value?.let { result ->
                        val newData = result.map {
                            it.copy(
                                    selected = it.reminderOption == ReminderOption.CUSTOM,
                                    reminderDate = DateValue(calendar.timeInMillis),
                            )
                        }
                        viewModel.mutableResult.setValue(newData)
                    }
                }
            }
        }
    }

}
