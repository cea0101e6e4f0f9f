/*
 * A one-argument String callback whose invoke does nothing, shared as a single INSTANCE built with
 * arity 1.
 */
package app.ui.profile

import kotlin.jvm.internal.Lambda

class IgnoringStringLambda(arity: Int) : Lambda<Unit>(arity), Function1<String, Unit> {

    override fun invoke(line: String) {
        // The value is ignored.
    }

    companion object {
        @JvmField
        val INSTANCE = IgnoringStringLambda(1)
    }
}
