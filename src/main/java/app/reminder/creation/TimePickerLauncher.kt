/*
 * Requests a time picker for an already chosen day, emitted on the snackbar flow as a
 * GlobalCommandEvent followed by Filter.
 */
package app.reminder.creation

import app.common.navigation.ShowTimePicker
import app.dates.DateValue
import app.time.TimeOfDay
import app.time.toMillis
import app.display.ResourceId
import com.tippingcanoe.hukd.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class TimePickerLauncher(private val millis: Long, private val viewModel: ReminderCreationViewModel) {

    suspend operator fun invoke() {
        val calendar = Calendar.getInstance()

        val now = viewModel.timeProvider.toMillis()
        // The default is one minute past timeProvider's now, read in the device time zone, keeping
        // only hour and minute. For example, 23:59:30 gives 00:00.
        val next = now + TimeUnit.MINUTES.toMillis(1)
        val nextDate = Date(next)
        calendar.time = nextDate

        // One minute from now
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMin = calendar.get(Calendar.MINUTE)

        val defaultTimeOfDay = TimeOfDay(currentHour, currentMin)

        val timePicker = ShowTimePicker(
            "result:timepicker_tag",
            defaultTimeOfDay,
            ResourceId(R.string.reminders_custom_title),
            DateValue(millis),
        )

        viewModel.mutableSnackbarEvents.emit(GlobalCommandEvent(timePicker))

        viewModel.mutableSnackbarEvents.emit(Filter)
    }

}
