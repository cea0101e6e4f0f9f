package formatting

import android.content.res.Resources
import android.text.format.Time
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

/**
 * What a time formatter writes with: the resources its strings come from, one [Time] it reuses to
 * split an instant into fields, and the local time zone.
 */
open class FormatContext(@JvmField val resources: Resources) {

    @Suppress("DEPRECATION")
    val time: Time = Time()

    /** Offset of the local time zone from UTC at [millis], so day counts follow local midnights. */
    fun packOffset(millis: Long): Long = TimeZone.getDefault().getOffset(millis).toLong()

    /** Appends the local time of day of [start]. */
    fun appendTime(out: StringBuilder, start: Long, end: Long) {
        out.append(DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(start)))
    }

    /** Appends the dates from [start] to [end]. */
    fun appendDateRange(out: StringBuilder, start: Long, end: Long) {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        out.append(format.format(Date(start))).append(" - ").append(format.format(Date(end)))
    }
}
