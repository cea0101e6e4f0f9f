package app.form2

import app.date.DateValue
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import app.time.TimeOfDay

// Yields true when the end lies before the start (or not after it on the same day).
public object IsValidTimeRange : Lambda<Boolean>(4), (DateValue, TimeOfDay, DateValue, TimeOfDay) -> Boolean {
    /**
     * A start date with later millis wins outright; otherwise both instants are compared by
     * calendar day and year in the default time zone.
     */
    override fun invoke(startDate: DateValue, startTime: TimeOfDay, endDate: DateValue, endTime: TimeOfDay): Boolean =
        (startDate.millis > endDate.millis) || run {
            val calendar = Calendar.getInstance()
            val calendar1 = Calendar.getInstance()
            calendar.timeInMillis = startDate.millis
            calendar1.timeInMillis = endDate.millis
            // Same day with equal minutes counts as invalid, for example 10:00 to 10:00.
            calendar[Calendar.DAY_OF_YEAR] == calendar1[Calendar.DAY_OF_YEAR] && calendar[Calendar.YEAR] == calendar1[Calendar.YEAR] && startTime.minutes() >= endTime.minutes()
        }
}
