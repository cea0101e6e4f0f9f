/*
 * Turns the span between a start and an end time into an edit label for a thread. Spans under a
 * week become a relative duration placed in an "ago" string, and longer spans become the start
 * date placed in a date string. The constructor picks both string resources once from the thread
 * type. Then format chooses the unit from the span and hands off to one formatX override, which
 * reads resources through the FormatContext and appends to the caller's builder.
 */
package app.ui.time

import com.tippingcanoe.hukd.R
import com.pelnono.presentation.thread.ThreadType
import formatter.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import formatting.FormatContext

class EditedRelativeTimeFormatter(private val locale: Locale, threadType: ThreadType) : TimeFormatter() {
    /**
     * Resource that wraps an absolute date, used for spans of a month or more.
     */
    private val dateResId: Int

    /**
     * Resource that wraps a relative duration, used for spans under a week.
     */
    private val timeAgoResId: Int

    /**
     * DEAL and REFERRAL_OFFER share the deal strings. Neither when has an else, so each needs a
     * branch for every ThreadType value.
     */
    init {
        this.timeAgoResId = when (threadType) {
            ThreadType.DISCUSSION -> R.string.discussion_edition_date_time_ago
            ThreadType.DEAL, ThreadType.REFERRAL_OFFER -> R.string.deal_edition_date_time_ago
            ThreadType.VOUCHER -> R.string.voucher_edition_date_time_ago
            ThreadType.FEEDBACK -> R.string.feedback_edition_date_time_ago
        }
        this.dateResId = when (threadType) {
            ThreadType.DISCUSSION -> R.string.discussion_edition_date
            ThreadType.DEAL, ThreadType.REFERRAL_OFFER -> R.string.deal_edition_date
            ThreadType.VOUCHER -> R.string.voucher_edition_date
            ThreadType.FEEDBACK -> R.string.feedback_edition_date
        }
    }

    /**
     * Each branch tests whether the span, measured from the start of the unit that holds the start
     * time, stays under the next larger unit. It then counts the unit boundaries crossed by
     * integer-dividing both ends.
     */
    override fun format(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, differenceMs: Long) {
        if (differenceMs < MS_IN_MINUTE) {
            // Each end is truncated to whole seconds, so 1,900 ms to 2,100 ms counts as 1 second.
            this.formatSeconds(context, builder, ((endTimeMs / 1000L) - (startTimeMs / 1000L)).toInt())
        } else if ((startTimeMs % MS_IN_MINUTE) + differenceMs < MS_IN_HOUR) {
            // Example: a start 30 s into its minute plus a 59 min 40 s span gives 60 min 10 s,
            // which is not under an hour, so the hours branch runs instead.
            this.formatMinutes(context, builder, ((endTimeMs / MS_IN_MINUTE) - (startTimeMs / MS_IN_MINUTE)).toInt())
        } else if ((startTimeMs % MS_IN_HOUR) + differenceMs < MS_IN_DAY) {
            this.formatHours(context, builder, startTimeMs, endTimeMs, ((endTimeMs / MS_IN_HOUR) - (startTimeMs / MS_IN_HOUR)).toInt())
        } else if ((startTimeMs % MS_IN_DAY) + differenceMs < MS_IN_WEEK) {
            // The offset taken at the end time is applied to both ends
            val offset = context.packOffset(endTimeMs)
            // Shifting both ends by the same offset keeps the span but moves the day boundaries
            // that the division counts.
            val startTimeWithOffset = startTimeMs + offset
            val endTimeWithOffset = endTimeMs + offset
            this.formatDays(context, builder, startTimeMs, endTimeMs, ((endTimeWithOffset / MS_IN_DAY) - (startTimeWithOffset / MS_IN_DAY)).toInt())
        } else {
            // The shared context.time is overwritten twice here, first to read the start's month
            // and year, then the end's.
            val time = context.time
            time.set(startTimeMs)
            val startMonth = time.month
            val startYear = time.year
            time.set(endTimeMs)
            val endMonth = time.month
            val endYear = time.year
            val yearDiff = endYear - startYear
            // Example: start month 10, end month 1 two years later gives 1 + 24 - 10 = 15, so
            // years with yearDiff 2; start month 11, end month 2 of the next year gives 3 months.
            val monthDiff = (if (startYear < endYear) endMonth + (yearDiff * 12) else endMonth) - startMonth
            if (monthDiff < 12) {
                // Months and years both receive startTimeMs, so the label shows the start date
                // rather than a count.
                this.formatMonths(context, builder, startTimeMs, monthDiff)
            } else {
                this.formatYears(context, builder, startTimeMs, yearDiff)
            }
        }
    }

    override fun formatDays(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, dayDiff: Int) {
        // Counts from the start of the start time's day, taken without the offset that format
        // applies.
        val elapsedSinceStartOfDayMs = (startTimeMs % MS_IN_DAY) + (endTimeMs - startTimeMs)

        val resources = context.resources
        val durationString = when {
            // Under two days from that point gives the single-day string whatever dayDiff is. A
            // 02:00 start plus a 40 h span gives 42 h, so single day; a 20:00 start plus 30 h
            // gives 50 h, so the plural with dayDiff.
            elapsedSinceStartOfDayMs < 2 * MS_IN_DAY -> resources.getString(R.string.single_day)
            else -> resources.getQuantityString(R.plurals.time_relative_day, dayDiff, dayDiff)
        }

        // Only the day phrase is lowercased, using the constructor's locale, before it fills the
        // "ago" string.
        builder.append(resources.getString(this.timeAgoResId, durationString.lowercase(locale)))
    }

    override fun formatHours(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, hourDiff: Int) {
        val resources = context.resources
        val durationString = resources.getQuantityString(R.plurals.time_relative_hour, hourDiff, hourDiff)
        builder.append(resources.getString(this.timeAgoResId, durationString))
    }

    override fun formatMinutes(context: FormatContext, builder: StringBuilder, minuteDiff: Int) {
        val resources = context.resources
        val durationString = resources.getQuantityString(R.plurals.time_relative_minute, minuteDiff, minuteDiff)
        builder.append(resources.getString(this.timeAgoResId, durationString))
    }

    /**
     * The month count is unused; the start date appears as the day and the month name in the given
     * locale.
     */
    override fun formatMonths(context: FormatContext, builder: StringBuilder, onTimeMs: Long, difference: Int) {
        builder.append(context.resources.getString(this.dateResId, SimpleDateFormat("dd MMMM", locale).format(Date(onTimeMs))))
    }

    /**
     * Appends nothing; the format override above never calls it.
     */
    override fun formatNow(context: FormatContext, builder: StringBuilder) {
    }

    override fun formatSeconds(context: FormatContext, builder: StringBuilder, secondDiff: Int) {
        val resources = context.resources
        val durationString = resources.getQuantityString(R.plurals.time_relative_second, secondDiff, secondDiff)
        builder.append(resources.getString(this.timeAgoResId, durationString))
    }

    /**
     * Like formatMonths but adds the year, for spans whose monthDiff reached 12.
     */
    override fun formatYears(context: FormatContext, builder: StringBuilder, onTimeMs: Long, difference: Int) {
        builder.append(context.resources.getString(this.dateResId, SimpleDateFormat("dd MMMM yyyy", locale).format(Date(onTimeMs))))
    }
}
