/*
 * Element that f folds by one call of operation on initial and itself; combining delegates to
 * k_2.f.
 */
package compose.modifier

import F0.G_2
import androidx.lifecycle.k_2
import Modifier
import n0.e_2
import androidx.compose.ui.Modifier as ComposeUiModifier

class ComposeModifierElement : e_2 {
    override fun f(initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? = operation.invoke(initial, this)

    /**
     * Casts the predicate's result, so a non-Boolean or null result throws.
     */
    override fun a(predicate: Function1<Any?, Any?>): Boolean = predicate.invoke(this) as Boolean

    override fun c(other: l): l = k_2.f(this, other)

    override fun d(scope: G_2) {}
}
