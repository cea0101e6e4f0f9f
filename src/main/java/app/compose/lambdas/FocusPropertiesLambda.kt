/*
 * A single-argument lambda shared through three companion instances: two accept a String and do
 * nothing, and one marks focus properties as not focusable.
 */
package app.compose.lambdas

import kotlin.jvm.internal.Lambda

class FocusPropertiesLambda(arity: Int, val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Accepts a string and ignores it
            0 -> {
                // The cast is the only work, so a null or non-String argument throws here.
                p1 as String
                return Unit
            }
            // Makes the element unfocusable
            1 -> {
                val props = p1 as androidx.compose.ui.focus.FocusProperties
                props.canFocus = false
                return Unit
            }
            else -> {
                p1 as String
                return Unit
            }
        }
    }

    /**
     * Shared instances avoid an allocation per use. noOpString is the value-change callback in
     * SubmissionFormContent, so typed text is discarded there.
     */
    companion object {
        @JvmField
        val noOpString = FocusPropertiesLambda(1, 0)

        @JvmField
        val focusPropertiesAction = FocusPropertiesLambda(1, 1)

        @JvmField
        val noOpStringAlt = FocusPropertiesLambda(1, 2)
    }
}
