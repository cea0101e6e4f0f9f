/*
 * Captures every argument of a ColorHeader call and replays it when invoked with a Composer,
 * passing width, height, both config providers and the modifier through unchanged.
 */
package app.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.display.ConfigProvider
import app.widgets.ColorHeader
import kotlin.jvm.internal.Lambda

class ColorHeaderWrapper(
    val width: Int,
    val height: Int,
    val first: ConfigProvider,
    val second: ConfigProvider,
    val modifier: Modifier,
    val changed: Int,
    val defaultsChanged: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The flags come from the captured changed with its lowest bit set, run through
     * updateChangedFlags. For example, a captured 6 is passed as updateChangedFlags(7).
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        ColorHeader(width,
            height,
            first,
            second,
            modifier,
            composer,
            changed = updateChangedFlags(changed or 1),
            defaultsChanged = defaultsChanged)
    }
}
