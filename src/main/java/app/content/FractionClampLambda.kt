package app.content

import app.mathutil.MathUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Maps the current offset of the state to a 0..1 fraction between the given offset and zero.
class FractionClampLambda(val offset: Float, val state: StateHolder) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Example: offset -200 and current -50 give (-50+200)/200 = 0.75; values beyond either end
     * clamp to 0 or 1.
     */
    override fun invoke(): Any? {
        val current = state.action.offset()
        val anchor = PanelConstants.anchorOffset
        val start = offset
        return MathUtils.clamp((current - start) / (0.0f - start), 0.0f, 1.0f)
    }
}
