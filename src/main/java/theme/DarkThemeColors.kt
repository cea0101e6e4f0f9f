package theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color
import android.content.Context
import com.tippingcanoe.hukd.R

/**
 * Subclass properties are built after the base class, so warning and secondary are already set
 * here.
 */
class DarkThemeColors(
  context: Context,
  isDark: Boolean,
) : ThemeColors(context, isDark) {

  /** Overlay applied to images. */
  val imageOverlay = warning.copy(alpha = .1f)

  /** Background color of images. */
  val imageBackground by ThemedColorDelegate(
    Color.White,
    context.resolveColorRes(R.color.placeholder2_dark),
    isDark,
  )

  /** Border color of images. */
  val borderImage by ThemedColorDelegate(
    context.resolveColorRes(R.color.placeholder_stable),
    context.resolveColorRes(R.color.content_highlight_dark),
    isDark,
  )

  /** Built from [secondary] and a translucent copy of it. */
  val borderBrush = TextSelectionColors(
    secondary,
    secondary.copy(alpha = .4f),
  )

}
