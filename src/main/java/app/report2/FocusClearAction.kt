/*
 * Keyboard action for the report fields: when invoked it calls a() on disposable, cast to l0_2, if
 * one was given, then runs onClick; the scope argument is not read.
 */
package app.report2

import G0.N0_2
import G0.l0_2
import N.Y_2
import kotlin.jvm.internal.Lambda

class FocusClearAction(
    val disposable: N0_2?,
    val onClick: Function0<Unit>,
    val mode: Int
) : Lambda<Unit>(1), Function1<Y_2, Unit> {
    override fun invoke(scope: Y_2) {
        if (mode != 0) {
            if (disposable != null) {
                (disposable as l0_2).a()
            }
            onClick.invoke()
        } else {
            if (disposable != null) {
                (disposable as l0_2).a()
            }
            onClick.invoke()
        }
    }
}
