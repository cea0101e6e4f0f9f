/*
 * A zero-arity function object whose invoke always returns null, shared through instance.
 */
package app.relocation

import kotlin.jvm.internal.Lambda

internal class NullInvoker(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Nothing? = null

    companion object {
        @JvmField
        val instance = NullInvoker(0)
    }
}
