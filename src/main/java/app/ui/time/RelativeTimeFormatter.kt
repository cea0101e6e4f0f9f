/*
 * Turns a pair of timestamps into a localized "posted" phrase, using the first unit whose range
 * holds: seconds, minutes, hours, days, then calendar months or years. format only picks the unit
 * and counts it. Each formatXxx override then builds the text from string and plural resources
 * taken from the FormatContext. Spans of a month or more show the start date rather than a count.
 */
package app.ui.time

import android.text.format.DateUtils
import formatter.TimeFormatter
import formatting.FormatContext
import com.tippingcanoe.hukd.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RelativeTimeFormatter(val locale: Locale) : TimeFormatter() {

    override fun format(
        state: FormatContext,
        stringBuilder: StringBuilder,
        durationFromNow: Long,
        toNow: Long,
        absDuration: Long
    ) {
        when {
            absDuration < DateUtils.MINUTE_IN_MILLIS -> {
                // Counts crossed whole-second boundaries rather than dividing the span: from 1999
                // ms to 3001 ms gives 3 - 1 = 2.
                val secs = (toNow / 1000 - durationFromNow / 1000).toInt()
                formatSeconds(state, stringBuilder, secs)
            }

            // When the span runs forward from durationFromNow, the start's remainder within its
            // minute plus the span stays under an hour exactly when the floored minute counts
            // differ by at most 59. So this branch never reports 60 minutes; for example, a
            // 59.5-minute span that starts 40 s into a minute falls through to hours.
            durationFromNow % DateUtils.MINUTE_IN_MILLIS + absDuration < DateUtils.HOUR_IN_MILLIS -> {
                val minutes =
                    (toNow / DateUtils.MINUTE_IN_MILLIS - durationFromNow / DateUtils.MINUTE_IN_MILLIS).toInt()
                formatMinutes(state, stringBuilder, minutes)
            }

            // The same test one unit up keeps the hour count below 24.
            durationFromNow % DateUtils.HOUR_IN_MILLIS + absDuration < DateUtils.DAY_IN_MILLIS -> {
                val hours =
                    (toNow / DateUtils.HOUR_IN_MILLIS - durationFromNow / DateUtils.HOUR_IN_MILLIS).toInt()
                formatHours(state, stringBuilder, durationFromNow, toNow, hours)
            }

            durationFromNow % DateUtils.DAY_IN_MILLIS + absDuration < DateUtils.WEEK_IN_MILLIS -> {
                // Both timestamps are shifted by the same packOffset value before flooring, so day
                // boundaries are counted on the shifted scale. The branch test above uses the
                // unshifted remainder.
                val offset = state.packOffset(toNow)
                val days =
                    ((toNow + offset) / DateUtils.DAY_IN_MILLIS - (durationFromNow + offset) / DateUtils.DAY_IN_MILLIS).toInt()
                formatDays(state, stringBuilder, durationFromNow, toNow, days)
            }

            else -> {
                // state.time is a single shared object, so month and year must be read right after
                // each set and before the next one.
                val time = state.time

                time.set(durationFromNow)
                val startMonth = time.month
                val startYear = time.year

                time.set(toNow)
                val endMonth = time.month
                val endYear = time.year

                val yearDiff = endYear - startYear
                // Across years: start month 10 and end month 1 in years one apart give 1 + 12 - 10
                // = 3, so formatMonths runs. Equal years use the plain month difference.
                val months =
                    (if (startYear < endYear) {
                        endMonth + yearDiff * 12
                    } else {
                        endMonth
                    }) - startMonth

                // At 12 or more months, the year difference is passed on instead.
                if (months < 12) {
                    formatMonths(state, stringBuilder, durationFromNow, months)
                } else {
                    formatYears(state, stringBuilder, durationFromNow, yearDiff)
                }
            }
        }
    }

    override fun formatDays(
        state: FormatContext,
        builder: StringBuilder,
        fromMillis: Long,
        toMillis: Long,
        days: Int
    ) {
        val resources = state.resources
        // Days use the plain posted-date string, while seconds, minutes and hours use the time-ago
        // string. The count is passed twice: once to pick the plural form and once as its format
        // argument.
        builder.append(
            resources.getString(
                R.string.thread_detail_posted_date,
                resources.getQuantityString(R.plurals.time_relative_day_verbose, days, days)
            )
        )
    }

    override fun formatHours(
        state: FormatContext,
        builder: StringBuilder,
        fromMillis: Long,
        toMillis: Long,
        hours: Int
    ) {
        val resources = state.resources
        builder.append(
            resources.getString(
                R.string.thread_detail_posted_date_time_ago,
                resources.getQuantityString(
                    R.plurals.time_relative_hour,
                    hours,
                    hours
                )
            )
        )
    }

    override fun formatMinutes(state: FormatContext, builder: StringBuilder, minutes: Int) {
        val resources = state.resources
        builder.append(
            resources.getString(
                R.string.thread_detail_posted_date_time_ago,
                resources.getQuantityString(R.plurals.time_relative_minute, minutes, minutes)
            )
        )
    }

    override fun formatMonths(
        state: FormatContext,
        builder: StringBuilder,
        fromMillis: Long,
        months: Int
    ) {
        val resources = state.resources
        // Built on each call in the formatter's locale. The months count is unused; only the start
        // date is shown.
        val dateFormat = SimpleDateFormat("dd MMMM", locale)
        builder.append(
            resources.getString(
                R.string.thread_detail_posted_date,
                dateFormat.format(Date(fromMillis))
            )
        )
    }

    /**
     * Appends nothing.
     */
    override fun formatNow(state: FormatContext, builder: StringBuilder) {}

    override fun formatSeconds(state: FormatContext, builder: StringBuilder, seconds: Int) {
        val resources = state.resources
        builder.append(
            resources.getString(
                R.string.thread_detail_posted_date_time_ago,
                resources.getQuantityString(R.plurals.time_relative_second, seconds, seconds)
            )
        )
    }

    override fun formatYears(
        state: FormatContext,
        builder: StringBuilder,
        fromMillis: Long,
        years: Int
    ) {
        val resources = state.resources
        val dateFormat = SimpleDateFormat("dd MMMM yyyy", locale)
        builder.append(
            resources.getString(
                R.string.thread_detail_posted_date,
                dateFormat.format(Date(fromMillis))
            )
        )
    }
}
