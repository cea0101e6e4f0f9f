package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Composable body stored as an object; kind picks which content function receives the payload.
 */
class ContentLambda(val payload: Any, val bits: Int, val mask: Int, val key: Long, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Sets the lowest bit of the changed flags before passing them on.
        val changedFlags = updateChangedFlags(bits or 1)
        when (kind) {
            // The payload must be a Modifier for kind zero, or the cast throws.
            0 -> y0.c_2.c(payload as Modifier, key, composer, changedFlags, mask)
            else -> p0.g_2.a(payload as Yf.b_2, key, composer, changedFlags, mask)
        }
    }
}
