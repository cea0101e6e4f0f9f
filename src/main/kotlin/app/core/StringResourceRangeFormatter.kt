package app.core

import androidx.annotation.StringRes
import formatters.RangeFormatter
import formatting.FormatContext

/** Formats with [formatter], then puts its text into the string resource [stringRes] as its one argument. */
class StringResourceRangeFormatter(@StringRes val stringRes: Int, val formatter: RangeFormatter) : RangeFormatter {

    override fun format(formatContext: FormatContext, outBuilder: StringBuilder, rangeStart: Long, rangeEnd: Long) {
        formatter.format(formatContext, outBuilder, rangeStart, rangeEnd)
        val text = outBuilder.toString()
        outBuilder.setLength(0)
        outBuilder.append(formatContext.resources.getString(stringRes, text))
    }
}
