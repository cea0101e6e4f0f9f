package countdown

import com.tippingcanoe.hukd.R
import formatters.BoundedRangeFormatter
import formatting.FormatContext
import java.text.NumberFormat
import java.util.Locale

/**
 * Writes the time left as hours, minutes and seconds, two digits each in the digits of [locale]
 * (the `formatted_countdown` string). Whole days are dropped, so the hours wrap at 24.
 */
class ClockCountdownFormatter(locale: Locale) : BoundedRangeFormatter {

    private val numberFormat: NumberFormat = NumberFormat.getInstance(locale)

    override fun format(formatContext: FormatContext, outBuilder: StringBuilder, singleValue: Long, intervalStart: Long, intervalEnd: Long) {
        val seconds = formatTimeUnit(intervalEnd % 60_000L / 1_000L)
        val minutes = formatTimeUnit(intervalEnd % 3_600_000L / 60_000L)
        val hours = formatTimeUnit(intervalEnd % 86_400_000L / 3_600_000L)
        outBuilder.append(formatContext.resources.getString(R.string.formatted_countdown, hours, minutes, seconds))
    }

    /** 5 becomes "05": at least two digits, no fraction. */
    private fun formatTimeUnit(value: Long): String {
        numberFormat.minimumIntegerDigits = 2
        numberFormat.maximumFractionDigits = 0
        return numberFormat.format(value)
    }
}
