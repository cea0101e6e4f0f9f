/*
 * Callable that does nothing, with two distinct shared instances.
 */
package pepper.thread.ui

class NoOpAction : () -> Unit {
    override fun invoke() {}
    companion object {
        val NoOp = NoOpAction()
        val Alternate = NoOpAction()
    }
}
