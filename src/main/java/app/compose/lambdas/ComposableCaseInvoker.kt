/*
 * Captures the arguments of one composable call so it can be replayed when Compose restarts that
 * scope. The host calls invoke with a Composer, and the stored target and masks go to the
 * composable that kind picks. The second invoke argument is never read. A target of the wrong type
 * for its kind fails only when invoke casts it.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.display.ResourceReference
import kotlin.jvm.internal.Lambda

// Re-invokes a single-argument composable on recomposition; [kind] selects which one.
class ComposableCaseInvoker private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val changed: Int,
    @JvmField val changedBits: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The caller supplies kind. Only kinds 0 to 12 treat target as a Modifier, so this constructor
     * fits those kinds.
     */
    constructor(target: Modifier, changed: Int, changedBits: Int, kind: Int) : this(kind, target, changed, changedBits)

    /**
     * Fixes kind at 13, which lands in the else branch. There the roles swap: changed is handed
     * over as a plain first argument and changedBits becomes the flag mask. For example, changed 4
     * and changedBits 0 give renderResourceLabel(4, target, composer, updateChangedFlags(0 or 1)).
     */
    constructor(changed: Int, changedBits: Int, target: ResourceReference) : this(13, target, changed, changedBits)

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            // Each Modifier branch sets the lowest bit with "or 1" before updateChangedFlags,
            // which marks the call as forced so the callee recomposes instead of skipping.
            0 -> app.gallery.ErrorIcon(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            1 -> app.gallery.ExpirationDateIcon(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            2 -> app.gallery.DealStartDateIcon(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            3 -> app.showSnackbarHost.ErrorReporter.renderErrorSnackbar(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            4 -> android.support.v4.media.session.a_2.d(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            5 -> android.support.v4.media.session.a_2.e(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            6 -> android.support.v4.media.session.a_2.f(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            7 -> android.support.v4.media.session.a_2.g(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            8 -> android.support.v4.media.session.a_2.h(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            9 -> android.support.v4.media.session.a_2.i(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            10 -> app.card.CardStyler.renderCardStyle(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            11 -> app.db.converter.ActionTimestampParser.renderTimestamp(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            12 -> app.ui.helpers.AppHelpers.twoLineLayout(target as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            else -> pricecomparison.ui.DimensionUtils.renderResourceLabel(changed, target as ResourceReference, composer, updateChangedFlags(changedBits or 1))
        }
        return Unit
    }
}
