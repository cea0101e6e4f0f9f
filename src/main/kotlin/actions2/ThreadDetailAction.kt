package actions2

/**
 * What the thread form hands its screen once a thread is handled: open category selection, open the
 * thread, run a global command.
 */
sealed class ThreadDetailAction
