package app.adapter.delegates

import app.threaddetail.ThreadHeaderDataHolder

/**
 * A consumer of ThreadHeaderDataHolder that does nothing; the private constructor limits it to the
 * four separate shared instances below.
 */
internal class EmptyConsumer private constructor() : Function1<ThreadHeaderDataHolder, Unit> {
    override fun invoke(p1: ThreadHeaderDataHolder) {}
    companion object {
        val ZERO = EmptyConsumer()
        val ONE = EmptyConsumer()
        val TWO = EmptyConsumer()
        val THREE = EmptyConsumer()
    }
}
