/*
 * Passes a captured Int to a callback. Modes 1 and 2 skip a null callback; every other mode throws
 * NullPointerException on null.
 */
package csat

class IntCallbackInvoker(
    private val callback: Function1<Int, Unit>?,
    private val value: Int,
    private val mode: Int
) : Function0<Unit> {
    public override fun invoke() {
        when (mode) {
            0 -> callback!!.invoke(value)
            1 -> callback?.invoke(value)
            2 -> callback?.invoke(value)
            else -> callback!!.invoke(value)
        }
    }
}
