/*
 * Re-invokes ImageContentBox with the captured modifier, fraction, content and flags. The
 * file-level suppression permits the call to Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.deal.post

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.gallery.ImageContentBox
import kotlin.jvm.internal.Lambda

class PrefillContentLambda(
    final val modifier: Modifier,
    final val fraction: Float,
    final val content: Function2<Composer, Int, Unit>,
    final val changed: Int,
    final val defaults: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        // p2 is ignored, and the lowest bit of changed is set before the flags are updated.
        return ImageContentBox(modifier, fraction, content, p1 as Composer?, updateChangedFlags(changed or 1), defaults)
    }
}
