/*
 * Replays one of three snackbar box composables for a SnackbarData and modifier. Kind 0 calls
 * ComposeUtils.sizedBox, kind 1 calls sizedBoxFill, and any other value calls sizedBoxAlign.
 */
package app.common.bottomsheet

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sizing.SizedBoxVariants
import snackbar.ComposeUtils

class SizedBoxLambda(
    val state: SnackbarData,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Forces the replayed call by setting the lowest bit of the stored flags. defaults is
        // passed as stored.
        val composerChanged = updateChangedFlags(changed or 0x1)
        when (kind) {
            0 -> ComposeUtils.sizedBox(state, modifier, composer, composerChanged, defaults)
            1 -> SizedBoxVariants.sizedBoxFill(state, modifier, composer, composerChanged, defaults)
            else -> SizedBoxVariants.sizedBoxAlign(state, modifier, composer, composerChanged, defaults)
        }
    }
}
