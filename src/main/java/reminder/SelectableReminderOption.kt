package reminder

import date.DateValue

/**
 * Reminder option with the date it stands for and whether it is selected.
 */
data class SelectableReminderOption(
        val selected: Boolean,
        val dateInMilliseconds: DateValue?,
        val option: ReminderOption
)
