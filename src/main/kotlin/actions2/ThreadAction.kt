package actions2

/**
 * What the thread form hands its screen: open category selection, open the posted thread, fill the
 * form from a thread, run a global command.
 */
sealed class ThreadAction {

    /** Nothing to do; the screen leaves the pending event unconsumed (ThreadEventHandler). */
    object NoAction : ThreadAction()
}
