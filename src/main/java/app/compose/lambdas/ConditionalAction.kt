/*
 * Holds a flag and a no-argument action, and when invoked either calls the action or skips it
 * depending on the flag and the kind, always returning Unit.
 */
package app.compose.lambdas

import kotlin.jvm.internal.Lambda

/** Runs [action] depending on [flag]: kinds 0 and 4 when it is set, the others when it is not. */
class ConditionalAction(
    val flag: Boolean,
    val action: () -> Any?,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Kinds 1, 2 and 3 call the action only when flag is false. Kind 0 and every other value, not
     * just 4, call it only when flag is true. The action's own result is dropped.
     * SubmissionFormContent builds kind 0 with its enabled flag, so a click runs onFocusLost only
     * while the field is enabled.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                if (flag) {
                    action.invoke()
                }
                return Unit
            }
            1 -> {
                if (!flag) {
                    action.invoke()
                }
                return Unit
            }
            2 -> {
                if (!flag) {
                    action.invoke()
                }
                return Unit
            }
            3 -> {
                if (!flag) {
                    action.invoke()
                }
                return Unit
            }
            else -> {
                if (flag) {
                    action.invoke()
                }
                return Unit
            }
        }
    }
}
