/*
 * Stores an image content box, its modifier and its changed and default masks. Each invoke replays
 * a call to one of eight image content composables, picked by an integer kind, and passes on the
 * composer it receives.
 */
package app.common.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.badge.ImageContentBoxBadge
import app.banner.ImageContentBoxBanner
import app.card.ImageContentBoxCard
import app.content.ImageContentBoxThumbnail
import app.content.ImageContentBoxView
import app.icon.ImageContentBoxIcon
import app.image.ImageContentBox
import app.preview.ImageContentBoxPreview
import app.tile.ImageContentBoxTile

/**
 * Recomposes one of the image content composables, selected by [kind],
 * with the arguments it was first composed with.
 */
class ComposableDispatchLambda(
  private val content: ImageContentBox,
  private val modifier: Modifier,
  private val changed: Int,
  private val defaults: Int,
  private val kind: Int
) : (Composer, Int) -> Unit {

  /**
   * The composer's Int argument is ignored. Every branch gets the stored mask with bit 0 set,
   * passed through `updateChangedFlags`.
   */
  override fun invoke(composer: Composer, ignored: Int) {
    // Kinds 0 to 6 each map to one composable. Any other value falls through to the card variant,
    // so kind 7 and kind -1 both render `ImageContentBoxCard`.
    when (kind) {
      0 -> ImageContentBoxView(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
      1 -> ImageContentBoxThumbnail(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
      2 -> ImageContentBoxBanner(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
      3 -> ImageContentBoxBadge(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
      4 -> ImageContentBoxTile(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
      5 -> ImageContentBoxPreview(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
      6 -> ImageContentBoxIcon(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
      else -> ImageContentBoxCard(content, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
  }
}
