/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer. Kind 0 draws withBorderIfPositive with content as a Modifier, and any other kind draws
 * ToggleActionButton with content as a no-argument lambda.
 */
package app.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.widgets.withBorderIfPositive
import app.profile.header.ToggleActionButton
import kotlin.jvm.internal.Lambda

class BooleanRenderWrapper(
    val enabled: Boolean,
    val content: Any?,
    val changed: Int,
    val defaultFlags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // content must fit the cast for the chosen kind, or invoke throws. Both branches OR
        // changed with 1 first, so a captured 4 becomes 5.
        when (kind) {
            0 -> withBorderIfPositive(enabled,
                content as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaultFlags)
            // The changed flags go on without updateChangedFlags here.
            else -> ToggleActionButton(enabled,
                content as () -> Unit,
                composer,
                changed or 1,
                defaultFlags)
        }
    }
}
