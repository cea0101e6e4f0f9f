/*
 * Filters ReminderOption entries against a threshold time, reading the current time from the
 * Marker, and picks its rules by mode. Mode 0 applies per-ordinal time windows, and any other mode
 * only trims ordinal 1. In both modes, entries for which ReminderOptionUtils.isExcluded is true
 * are kept before any time test, and output keeps input order. TimeUnit.convert truncates toward
 * zero, so every window is counted in whole minutes, hours or seconds.
 */
package app.filter

import app.paging2.Marker
import java.util.Calendar
import java.util.concurrent.TimeUnit
import util.ReminderOptionUtils
import reminder.ReminderOption

class RecentTimeFilter(
    val thresholdMillis: Long?,
    val timeProvider: Marker,
    val mode: Int,
) : Filter {

    override fun filter(list: List<ReminderOption>): List<ReminderOption> {
        return when (mode) {
            0 -> {
                val filteredList = mutableListOf<ReminderOption>()

                for (element in list) {
                    if (ReminderOptionUtils.isExcluded(element)) {
                        filteredList.add(element)
                        continue
                    }

                    // With no threshold, every remaining entry is kept in mode 0, whatever its
                    // ordinal.
                    val limit = thresholdMillis
                    if (limit != null) {
                        when (element.ordinal) {
                            1 -> {
                                // Kept only while now is more than 20 whole minutes before the
                                // threshold. A threshold 30 min ahead gives -30 + 20 = -10 < 0, so
                                // the entry is kept; 10 min ahead gives -10 + 20 = 10, so it is
                                // dropped.
                                val elapsed = TimeUnit.MINUTES.convert(timeProvider.currentTimeMillis() - limit, TimeUnit.MILLISECONDS)
                                if ((elapsed + 20) >= 0L) { }
                                else {
                                    filteredList.add(element)
                                }
                            }
                            2 -> {
                                // Kept only when elapsed is -1 or lower. A threshold 90 min ahead
                                // truncates to -1, and -1 + 1 = 0 is not > 0, so the entry is
                                // kept; 59 min ahead gives 0, so it is dropped.
                                val elapsed = TimeUnit.HOURS.convert(timeProvider.currentTimeMillis() - limit, TimeUnit.MILLISECONDS)
                                if ((elapsed + 1) > 0L) { }
                                else {
                                    filteredList.add(element)
                                }
                            }
                            3 -> {
                                // Today's 12:00:00 in the default time zone, taken from the same
                                // clock.
                                val cal = Calendar.getInstance()
                                cal.apply {
                                    timeInMillis = timeProvider.currentTimeMillis()
                                    set(Calendar.HOUR_OF_DAY, 12)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                }
                                val expiry = cal.timeInMillis
                                val elapsedNow = TimeUnit.MINUTES.convert(timeProvider.currentTimeMillis() - expiry, TimeUnit.MILLISECONDS)
                                val elapsedThreshold = TimeUnit.MINUTES.convert(timeProvider.currentTimeMillis() - limit, TimeUnit.MILLISECONDS)

                                // Kept only when noon has not passed, the threshold has not
                                // passed, and the threshold is later than noon; otherwise the
                                // entry is dropped. At 10:00 with threshold 14:00, -120 > -240, so
                                // it is kept; threshold 11:00 gives -120 > -60, false, so it is
                                // dropped.
                                if (elapsedNow <= 0L && elapsedThreshold <= 0L && elapsedNow > elapsedThreshold) {
                                    filteredList.add(element)
                                    continue
                                }
                            }
                            4 -> {
                                val cal = Calendar.getInstance()
                                cal.apply {
                                    timeInMillis = timeProvider.currentTimeMillis()
                                    set(Calendar.HOUR_OF_DAY, 19)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                }
                                val expiry = cal.timeInMillis
                                val elapsedNow = TimeUnit.MINUTES.convert(timeProvider.currentTimeMillis() - expiry, TimeUnit.MILLISECONDS)
                                val elapsedThreshold = TimeUnit.MINUTES.convert(timeProvider.currentTimeMillis() - limit, TimeUnit.MILLISECONDS)

                                // Same rule as ordinal 3, with 19:00 as the cutoff.
                                if (elapsedNow <= 0L && elapsedThreshold <= 0L && elapsedNow > elapsedThreshold) {
                                    filteredList.add(element)
                                    continue
                                }
                            }
                            else -> {
                                // Ordinals other than 1 to 4 are always kept in this mode.
                                filteredList.add(element)
                            }
                        }
                    } else {
                        filteredList.add(element)
                    }
                }
                filteredList
            }
            else -> {
                val filteredList = mutableListOf<ReminderOption>()

                for (element in list) {
                    if (ReminderOptionUtils.isExcluded(element)) {
                        filteredList.add(element)
                        continue
                    }

                    if (element.ordinal == 1) {
                        // Kept only while a threshold is set and not yet reached
                        val limit = thresholdMillis
                        if (limit != null) {
                            // Seconds truncate toward zero, so a threshold less than one second
                            // ahead gives 0 and the entry is dropped.
                            val elapsed = TimeUnit.SECONDS.convert(timeProvider.currentTimeMillis() - limit, TimeUnit.MILLISECONDS)
                            if (elapsed < 0L) {
                                filteredList.add(element)
                            }
                        }
                    } else {
                        // Every ordinal except 1 passes this mode unchanged.
                        filteredList.add(element)
                    }
                }
                return filteredList
            }
        }
    }
}
