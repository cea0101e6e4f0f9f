/*
 * Replays renderText for kind 0, or renderLabel for any other kind, passing the same text, enabled
 * flag and content to both.
 */
package app.common.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.widgets.ComposeSupport
import kotlin.jvm.internal.Lambda

class TextFieldLambda(
    val text: String,
    val enabled: Boolean,
    val content: Function2<Composer, Int, Unit>,
    val changed: Int,
    val changed2: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The stored flags with the lowest bit set force the replayed call. changed2 is passed as
        // stored.
        val composerChanged = updateChangedFlags(changed or 0x1)
        when (kind) {
            0 -> ComposeSupport.renderText(text, enabled, content, composer, composerChanged, changed2)
            else -> ComposeSupport.renderLabel(text, enabled, content, composer, composerChanged, changed2)
        }
    }
}
