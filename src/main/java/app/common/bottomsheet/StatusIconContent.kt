/*
 * Draws one of two status slots for a sheet model. Kind 0 draws the model's icon, and any other
 * kind draws loading, error or loaded content from its expand state. Both kinds share one skip
 * check, so nothing is redrawn when the flags report no change and the composer is skipping.
 */
package app.common.bottomsheet

import androidx.compose.runtime.Composer
import expand.ExpandState
import image.ImageUtils
import kotlin.jvm.internal.Lambda
import sheet.SheetDisplayModel
import status.ThreadStatusRow

class StatusIconContent(
    val state: SheetDisplayModel,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // With flags 0x2 the masked value is 0x2, and a skipping composer keeps its last output.
        // With 0x3 the body runs.
        if (flags and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val icon = state.icon
                if (icon != null) {
                    ImageUtils.statusIcon(icon, null, composer, 0, 2)
                }
            }
            else -> {
                val current = state.content as ExpandState
                when (current) {
                    is ExpandState.Loading -> {
                        // Each branch wraps its call in a replaceable group with its own key, so
                        // switching state replaces the previous branch's content instead of
                        // reusing it.
                        composer.startReplaceableGroup(-628085108)
                        ThreadStatusRow.loadingContent(current, null, composer, 0, 2)
                        composer.endReplaceableGroup()
                    }
                    is ExpandState.Error -> {
                        composer.startReplaceableGroup(-628084808)
                        ThreadStatusRow.errorContent(current, null, composer, 0, 2)
                        composer.endReplaceableGroup()
                    }
                    is ExpandState.Loaded -> {
                        composer.startReplaceableGroup(-628084657)
                        ThreadStatusRow.loadedContent(current, null, composer, 0, 2)
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        // Any other state still opens and closes a group, leaving the slot empty.
                        composer.startReplaceableGroup(-628084553)
                        composer.endReplaceableGroup()
                    }
                }
            }
        }
    }
}
