package app.filter

import reminder.ThreadAction

/** One rule of the reminder options offered for a thread: keeps the options it allows. */
interface Filter {
    fun filter(list: List<ThreadAction>): List<ThreadAction>
}
