/*
 * Both arity branches are empty, so invoking either shared instance does nothing, and lambdaArity
 * is only stored.
 */
package app.thread3

/**
 * Actions that do nothing when invoked.
 */
class NoopAction(private val lambdaArity: Int, private val arity: Int) :
    () -> Unit {
    companion object {
        @JvmField
        val ZERO_ARITY: NoopAction = NoopAction(0, 0)
        @JvmField
        val ONE_ARITY: NoopAction = NoopAction(0, 1)
    }

    override fun invoke() {
        when (arity) {
            0 -> { }
            else -> { }
        }
    }
}
