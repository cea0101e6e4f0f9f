package presentation.threadlist

/**
 * What the thread list's reducer is asked to turn into a new list state: a refreshed list, the
 * footer reached, or invalid data.
 */
abstract class ThreadListRequest
