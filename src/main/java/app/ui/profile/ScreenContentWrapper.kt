/*
 * Replays one of two composable calls with the same captured modifier and optional action. Kind 0
 * draws ActionContent, and any other kind draws ActionScreen. The action may be null and is passed
 * on as is.
 */
package app.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.actions.ActionContent
import app.screens.ActionScreen
import kotlin.jvm.internal.Lambda

class ScreenContentWrapper(
    val modifier: Modifier,
    val onAction: (() -> Unit)?,
    val changed: Int,
    val changedDefault: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Both branches pass updateChangedFlags(changed or 1) with changedDefault unchanged, so a
     * captured 2 goes in as updateChangedFlags(3).
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> ActionContent(modifier,
                onAction,
                composer,
                changed = updateChangedFlags(changed or 1),
                defaultsChanged = changedDefault)
            else -> ActionScreen(modifier,
                onAction,
                composer,
                changed = updateChangedFlags(changed or 1),
                defaultsChanged = changedDefault)
        }
    }
}
