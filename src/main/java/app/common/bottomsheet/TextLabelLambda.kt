/*
 * Draws the button-sized icon from painter, using text as its content description. It skips
 * drawing when the flags report no change and the composer is skipping.
 */
package app.common.bottomsheet

import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import kotlin.jvm.internal.Lambda

class TextLabelLambda(
    val painter: Painter,
    val text: String,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Flags 0x2 skip when the composer is skipping, while 0x3 redraws.
        if (changed and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier.size(ButtonDefaults.IconSize)
        Icon(painter, text, modifier, 0L, composer, 0x8, 0x8)
    }
}
