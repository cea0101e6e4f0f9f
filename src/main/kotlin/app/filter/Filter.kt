package app.filter

import reminder.ReminderOption

/** One rule of the reminder options offered for a thread: keeps the options it allows. */
interface Filter {
    fun filter(list: List<ReminderOption>): List<ReminderOption>
}
