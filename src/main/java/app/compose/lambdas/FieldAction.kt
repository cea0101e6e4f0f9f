/*
 * Holds a target, a flag and a kind, and on invoke either tests the target, changes its focus, or
 * forwards the flag to it; what target must be depends on kind.
 */
package app.compose.lambdas

import android.view.View
import kotlin.jvm.internal.Lambda

class FieldAction(
    val target: Any?,
    val flag: Boolean,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Same fields with the flag first. FieldAction(readOnly, titleText, 0) resolves here because a
     * String cannot fill the Boolean slot of the primary constructor.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

    override fun invoke(): Any {
        when (kind) {
            // True when the flag is off and the target text is not empty
            0 -> {
                // For example, flag false with "abc" gives true; flag true, or a null or ""
                // target, gives false.
                return !this.flag && !(this.target as String?).isNullOrEmpty()
            }
            1 -> {
                val clearFocus = flag
                // Kind 1 needs a target that the cast accepts and that can be held as a View; any
                // other target makes the cast throw.
                val view: View = target as G0.u_2
                if (clearFocus) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }
                return Unit
            }
            // Passes the inverted flag on
            2 -> {
                val inverted = !flag
                (target as (Any?) -> Any?).invoke(inverted)
                return Unit
            }
            else -> {
                (target as f.a_2).e(flag)
                return Unit
            }
        }
    }
}
