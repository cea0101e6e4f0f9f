package presentation.threadlist

/** A one-off event of the thread list for its screen to act on: open a thread, show a sheet, run a command. */
abstract class ThreadEvent : Event()
