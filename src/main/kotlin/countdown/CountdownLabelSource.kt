package countdown

import formatters.BoundedRangeFormatter
import formatting.FormatContext

/**
 * Writes the time left as whole days, else whole hours, else minutes, each with the label string
 * (taking the count) that the subclass picks.
 */
abstract class CountdownLabelSource : BoundedRangeFormatter {

    abstract fun getDaysLabel(): Int

    abstract fun getHoursLabel(): Int

    abstract fun getMinutesLabel(): Int

    override fun format(formatContext: FormatContext, outBuilder: StringBuilder, singleValue: Long, intervalStart: Long, intervalEnd: Long) {
        val days = intervalEnd / 86_400_000L
        val hours = intervalEnd / 3_600_000L
        val resources = formatContext.resources
        when {
            days > 0 -> outBuilder.append(resources.getString(getDaysLabel(), days.toInt()))
            hours > 0 -> outBuilder.append(resources.getString(getHoursLabel(), hours.toInt()))
            else -> outBuilder.append(resources.getString(getMinutesLabel(), (intervalEnd / 60_000L).toInt()))
        }
    }
}
