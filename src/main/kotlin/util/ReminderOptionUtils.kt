package util

import reminder.ReminderOption

object ReminderOptionUtils {

    /**
     * Whether [reminderOption] is none of the timed options (in twenty minutes, in an hour, at noon, at
     * 19:00): those the time rules of the reminder filters never drop.
     */
    @JvmStatic
    fun isExcluded(reminderOption: ReminderOption): Boolean = when (reminderOption) {
        ReminderOption.TWENTY_MINUTES_LATER, ReminderOption.ONE_HOUR_LATER,
        ReminderOption.TOMORROW_MORNING, ReminderOption.TOMORROW_EVENING -> false
        else -> true
    }
}
