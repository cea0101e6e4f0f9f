package app.feed2

/** No command is waiting to run. */
object NoCommand : GlobalCommandEvent
