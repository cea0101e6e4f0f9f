package util

import reminder.ThreadAction

object ThreadActionUtils {

    /**
     * Whether [action] is none of the timed options (in twenty minutes, in an hour, at noon, at
     * 19:00): those the time rules of the reminder filters never drop.
     */
    @JvmStatic
    fun isExcluded(action: ThreadAction): Boolean = when (action) {
        ThreadAction.TWENTY_MINUTES_LATER, ThreadAction.ONE_HOUR_LATER,
        ThreadAction.TOMORROW_MORNING, ThreadAction.TOMORROW_EVENING -> false
        else -> true
    }
}
