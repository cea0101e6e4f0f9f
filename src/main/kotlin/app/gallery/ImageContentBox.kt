package app.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.deal.post.PrefillContentLambda

/**
 * The box a gallery tile's picture sits in, raised by [elevation] dp (ElevatedSectionContent
 * animates it while the tile is dragged). Written as the compose compiler writes it (explicit
 * [composer], [changed] flags; [defaults] bit 1: no modifier), so that [PrefillContentLambda]
 * restarts it.
 */
fun ImageContentBox(
    modifier: Modifier?,
    elevation: Float,
    content: Function2<Composer, Int, Unit>,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val group = requireNotNull(composer).startRestartGroup(-1431476302)
    val boxModifier = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier
    val body: @Composable () -> Unit = {
        Box(boxModifier.shadow(elevation.dp), propagateMinConstraints = true) {
            content(currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>).invoke(group, 0)
    group.endRestartGroup()?.updateScope(PrefillContentLambda(boxModifier, elevation, content, changed, defaults))
}
