/*
 * Re-runs ProgressIndicator with the arguments captured at creation, so a later recomposition can
 * redraw it without the original caller.
 */
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.sponsored2.ProgressIndicator

class ComposableRedrawLambda(
    private val progress: Int,
    private val total: Int,
    private val modifier: Modifier,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val strokeWidth: Float,
    private val spacing: Float,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of the captured changed flags before conversion, instead of using
        // the flags argument.
        val i = ComposeUtils.updateChangedFlags(changedFlags or 1)
        ProgressIndicator(progress, total, modifier, primaryColor, secondaryColor, strokeWidth, spacing, composer, i, defaultFlags)
    }
}
