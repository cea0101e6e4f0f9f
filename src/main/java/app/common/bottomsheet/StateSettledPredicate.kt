/*
 * Supplies three one-argument callbacks bound to one SnackbarData, picked by kind. The argument's
 * type must match the kind, or its cast throws.
 */
package app.common.bottomsheet

import androidx.compose.material3.FadeInFadeOutAnimationItem
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import kotlin.jvm.internal.Lambda

class StateSettledPredicate(
    val state: SnackbarData,
    val kind: Int,
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        // Kind 2 and above: a predicate that is true only for the animation item whose key is this
        // snackbar data.
        return when (kind) {
            0 -> {
                // Any swipe that leaves the settled position dismisses the snackbar.
                val observed = if (value as SwipeToDismissBoxValue != SwipeToDismissBoxValue.Settled) {
                    state.dismiss()
                    true
                } else false
                observed
            }

            // Semantics setup: marks the snackbar as a polite live region so screen readers
            // announce it. It also adds a Dismiss action that dismisses the snackbar and reports
            // success.
            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.liveRegion = LiveRegionMode.Polite
                receiver[SemanticsActions.Dismiss] = AccessibilityAction(null) {
                    state.dismiss()
                    true
                }
                Unit
            }

            else -> (value as FadeInFadeOutAnimationItem<*>).key == state
        }
    }
}
