package formatter

import formatting.FormatContext

/**
 * Writes the time from a start to an end in the largest unit that fits: seconds under a minute,
 * then minutes, hours, days (counted at local midnights) up to a week, then months, then years.
 * Subclasses give the wording of each unit.
 */
abstract class TimeFormatter {

    open fun format(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, differenceMs: Long) {
        if (differenceMs < MS_IN_MINUTE) {
            formatSeconds(context, builder, ((endTimeMs / 1000L) - (startTimeMs / 1000L)).toInt())
        } else if ((startTimeMs % MS_IN_MINUTE) + differenceMs < MS_IN_HOUR) {
            formatMinutes(context, builder, ((endTimeMs / MS_IN_MINUTE) - (startTimeMs / MS_IN_MINUTE)).toInt())
        } else if ((startTimeMs % MS_IN_HOUR) + differenceMs < MS_IN_DAY) {
            formatHours(context, builder, startTimeMs, endTimeMs, ((endTimeMs / MS_IN_HOUR) - (startTimeMs / MS_IN_HOUR)).toInt())
        } else if ((startTimeMs % MS_IN_DAY) + differenceMs < MS_IN_WEEK) {
            val offset = context.packOffset(endTimeMs)
            formatDays(context, builder, startTimeMs, endTimeMs, (((endTimeMs + offset) / MS_IN_DAY) - ((startTimeMs + offset) / MS_IN_DAY)).toInt())
        } else {
            val time = context.time
            time.set(startTimeMs)
            val startMonth = time.month
            val startYear = time.year
            time.set(endTimeMs)
            val yearDiff = time.year - startYear
            val monthDiff = (if (startYear < time.year) time.month + yearDiff * 12 else time.month) - startMonth
            if (monthDiff < 12) {
                formatMonths(context, builder, startTimeMs, monthDiff)
            } else {
                formatYears(context, builder, startTimeMs, yearDiff)
            }
        }
    }

    abstract fun formatDays(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, dayDiff: Int)

    abstract fun formatHours(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, hourDiff: Int)

    abstract fun formatMinutes(context: FormatContext, builder: StringBuilder, minuteDiff: Int)

    abstract fun formatMonths(context: FormatContext, builder: StringBuilder, onTimeMs: Long, difference: Int)

    abstract fun formatNow(context: FormatContext, builder: StringBuilder)

    abstract fun formatSeconds(context: FormatContext, builder: StringBuilder, secondDiff: Int)

    abstract fun formatYears(context: FormatContext, builder: StringBuilder, onTimeMs: Long, difference: Int)

    companion object {
        const val MS_IN_MINUTE = 60_000L
        const val MS_IN_HOUR = 3_600_000L
        const val MS_IN_DAY = 86_400_000L
        const val MS_IN_WEEK = 604_800_000L
    }
}
