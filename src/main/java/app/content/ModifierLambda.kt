/*
 * Mode 0 rounds the action offset and packs it with zero into an ActionTimestamp; any other mode
 * converts PanelConstants.threshold to pixels. The argument is ignored.
 */
package app.content

import app.geometry.OffsetPacking
import app.mathx.Rounding
import app.unit.ActionTimestamp
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ModifierLambda(val state: StateHolder, val mode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        if (mode == 0) {
            ActionTimestamp(OffsetPacking.pack(Rounding.round(state.action.offset()), 0))
        } else {
            StateHolder.metricsOf(state).toPx(PanelConstants.threshold)
        }
}
