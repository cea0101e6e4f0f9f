/*
 * Filters ReminderOption lists in one of two ways, chosen by the constructor used. Built with a
 * Marker, it drops ordinal 3 and 4 entries once the clock is within an hour before, or past, 12:00
 * and 19:00 respectively. It keeps excluded entries and every other ordinal, in order. Built with
 * a ThreadType, it ignores the entries and returns either an empty list or the input as is.
 */
package app.filter

import app.code.ThreadType
import app.paging2.Marker
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import util.ReminderOptionUtils
import reminder.ReminderOption

/**
 * Holds either a Marker (mode 0) or a ThreadType (mode 1); the secondary constructors are the
 * only way to pair them, so the casts in filter cannot mismatch.
 */
class ThreadFilter private constructor(
    val mode: Int,
    val source: Any,
) : Filter {

    constructor(timeProvider: Marker) : this(0, timeProvider)

    constructor(threadType: ThreadType) : this(1, threadType)

    override fun filter(list: List<ReminderOption>): List<ReminderOption> {
        val b = source

        return when (mode) {
            0 -> {
                val filteredList = mutableListOf<ReminderOption>()
                val c = b as Marker

                for (element in list) {
                    if (ReminderOptionUtils.isExcluded(element)) {
                        filteredList.add(element)
                        continue
                    }

                    when (element.ordinal) {
                        3 -> {
                            val cal = Calendar.getInstance()
                            cal.apply {
                                timeInMillis = c.currentTimeMillis()
                                set(Calendar.HOUR_OF_DAY, 12)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }
                            // Whole minutes since today's 12:00:00. Truncation means the first 59
                            // seconds past noon still read as 0.
                            val elapsed = TimeUnit.MINUTES.convert(c.currentTimeMillis() - cal.timeInMillis, TimeUnit.MILLISECONDS)
                            // Kept only when elapsed is below -60, that is, more than an hour
                            // before noon. At 10:30 elapsed is -90, so the entry is kept; at 11:15
                            // it is -45 and at 13:00 it is 60, so both are dropped.
                            if (elapsed > 0L || abs(elapsed) <= 60L) { }
                            else {
                                filteredList.add(element)
                            }
                        }
                        4 -> {
                            val cal = Calendar.getInstance()
                            cal.apply {
                                timeInMillis = c.currentTimeMillis()
                                set(Calendar.HOUR_OF_DAY, 19)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }
                            val elapsed = TimeUnit.MINUTES.convert(c.currentTimeMillis() - cal.timeInMillis, TimeUnit.MILLISECONDS)
                            // Same window as ordinal 3, measured against 19:00.
                            if (elapsed > 0L || abs(elapsed) <= 60L) { }
                            else {
                                filteredList.add(element)
                            }
                        }
                        else -> {
                            // Entries with other ordinals are kept whatever the time.
                            filteredList.add(element)
                        }
                    }
                }
                return filteredList
            }
            else -> {
                val threadType = b as ThreadType
                return when (threadType) {
                    // DISCUSSION and FEEDBACK threads get no options at all. Any other type gets
                    // back the same list instance it passed in, not a copy.
                    ThreadType.DISCUSSION, ThreadType.FEEDBACK -> emptyList()
                    else -> list
                }
            }
        }
    }
}
