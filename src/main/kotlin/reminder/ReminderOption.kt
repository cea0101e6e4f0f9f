package reminder

/**
 * The reminder options offered for a thread. The reminder filters (app.filter) tell the timed ones
 * apart by ordinal: 1 in twenty minutes, 2 in an hour, 3 at noon, 4 at 19:00.
 */
enum class ReminderOption {
    NO_REMINDER,
    TWENTY_MINUTES_LATER,
    ONE_HOUR_LATER,
    TOMORROW_MORNING,
    TOMORROW_EVENING,
    /** At the thread's expiry date. */
    BEFORE_DISCUSSED_MESSAGE,
    /** A date the user picks. */
    CUSTOM;

    companion object {
        /** Every option, in the order the reminder sheet lists them. */
        @JvmField
        val ALL_OPTIONS: List<ReminderOption> = entries.toList()
    }
}
