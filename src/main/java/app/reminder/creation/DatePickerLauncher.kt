/*
 * Marks the reminder option this launcher was built with as the only selected entry in the view
 * model's option list, then asks for a date picker for the custom option only. The picker request
 * is emitted on the snackbar event flow as a GlobalCommandEvent, followed by Filter.
 */
package app.reminder.creation

import app.common.navigation.ShowDatePicker
import app.dates.DateValue
import app.display.ResourceId
import app.time.toMillis
import reminder.ReminderOption
import com.tippingcanoe.hukd.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

class DatePickerLauncher(private val reminderOption: ReminderOption) {

    suspend operator fun invoke(viewModel: ReminderCreationViewModel) {
        // With no option list yet, nothing changes and no picker is requested.
        val result = viewModel.result.value ?: return

        // Update selected status
        val newData = result.map {
            // Exactly the options matching reminderOption become selected; all others are cleared.
            it.copy(selected = it.reminderOption == reminderOption)
        }

        // The selection is published before the CUSTOM check, so any other option is selected
        // without a picker.
        viewModel.mutableResult.setValue(newData)

        // Only the custom option needs a date picker
        if (reminderOption != ReminderOption.CUSTOM) {
            return
        }

        // Else show a date picker

        val now = viewModel.timeProvider.toMillis()

        // This moment comes from the system clock rather than timeProvider, and lies exactly 24
        // hours after it.
        val nextRemind = Instant.now()
            .plus(1, ChronoUnit.DAYS)
            .toEpochMilli()
            .let {
                TimeUnit.MILLISECONDS.convert(
                    it,
                    TimeUnit.MILLISECONDS,
                )
            }

        val showDatePicker = ShowDatePicker(
            "result:datepicker_tag",
            DateValue(now),
            DateValue(nextRemind),
            viewModel.dateValue,
            ResourceId(R.string.reminders_custom_title),
        )

        viewModel.mutableSnackbarEvents.emit(GlobalCommandEvent(showDatePicker))

        viewModel.mutableSnackbarEvents.emit(Filter)
    }

}
