/*
 * Routes each value to target: kinds 0 and 1 call i, and any other kind calls l.
 */
package cylelia

import androidx.lifecycle.U_2

class ObserverLambda(
    val target: U_2,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> target.i(value)
            1 -> target.i(value)
            else -> target.l(value)
        }
    }
}
