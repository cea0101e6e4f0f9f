/*
 * Runs or clears a shared callback slot. Kind 0 invokes the function held in holder, and any other
 * kind sets holder to null.
 */
package app.form

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ResetCallbackLambda(
    val holder: Ref.ObjectRef<Any?>,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (holder.element as Function0<*>).invoke()
            }
            else -> holder.element = null
        }
    }
}
