/*
 * Draws a loading indicator inside a themed background with padding, but only when visible is
 * true; otherwise nothing is emitted. The Compose skip check on changedArg runs first. The
 * background colour is read from LocalColors through the composer.
 */
package app.ui3

import Q.T
import indicators.Indicators
import model.Metrics
import q0.J_2
import androidx.compose.runtime.Composer
import androidx.compose.material.LocalColors
import androidx.compose.ui.Modifier

class LoadingIndicatorLambda(
    val variant: Int, val colorRes: Int, val visible: Boolean,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composable = composerArg as Composer
        // With changedArg 2, 2 and 0xb is 2, so a skipping composer jumps past the group. With 3
        // the result is 3, and the indicator is drawn again.
        if (((changedArg as Number).toInt() and 0xb) == 2 && composable.skipping) {
            composable.skipToGroupEnd()
        } else {
            if (visible) {
                val fillModifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f)
                val currentColors = (composable.consume(LocalColors) as T).g()
                val backgroundModifier =
                    androidx.compose.foundation.a_2.b(fillModifier, currentColors, J_2.a)
                val dp16 = 16f
                val dp12 = 12f
                val dpValue = Metrics.standard
                // Variant 3 drops the bottom padding
                val paddingModifier = androidx.compose.foundation.layout.a_2.k(
                    backgroundModifier, dp16, dp12, dp16,
                    if (variant == 3) 0f else dp16
                )
                // colorRes and variant go to the indicator along with the padded modifier, and
                // every remaining argument is a fixed value.
                Indicators.loadingIndicator(
                    colorRes, variant, paddingModifier,
                    0L, 0L, 0.0f, 0.0f, composable, 0, 0x78
                )
            }
        }
        return Unit
    }
}
