/*
 * Stores a target, a Modifier, a boolean and two flag masks. When invoke gets a Composer, it calls
 * ClearButton for kind 0 or renderFormattedText for any other kind, forcing recomposition with
 * "changed or 1".
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsEvent
import app.display.ResourceReference
import app.gallery.ClearButton
import kotlin.jvm.internal.Lambda

// Re-invokes a composable on recomposition; [kind] selects which one.
class RecompositionUpdater private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val modifier: Modifier,
    @JvmField val enabled: Boolean,
    @JvmField val changed: Int,
    @JvmField val changedBits: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Fixes kind 0, with a no-argument callback as the target.
     */
    constructor(enabled: Boolean, modifier: Modifier, target: () -> Unit, changed: Int, changedBits: Int) : this(0, target, modifier, enabled, changed, changedBits)

    /**
     * Fixes kind 1. Because only kind 0 is tested, this kind is served by the else branch.
     */
    constructor(target: ResourceReference, modifier: Modifier, enabled: Boolean, changed: Int, changedBits: Int) : this(1, target, modifier, enabled, changed, changedBits)

    /**
     * The second invoke argument is never read here.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                ClearButton(enabled, modifier, target as () -> Unit, composer, updateChangedFlags(changed or 1), changedBits)
                return Unit
            }

            else -> {
                AnalyticsEvent.renderFormattedText(target as ResourceReference, modifier, enabled, composer, updateChangedFlags(changed or 1), changedBits)
                return Unit
            }
        }
    }
}
