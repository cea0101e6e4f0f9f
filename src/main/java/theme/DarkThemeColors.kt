package theme

import P.k0_2
import android.content.Context
import com.tippingcanoe.hukd.R
import q0.t_2

/**
 * Subclass properties are built after the base class, so warning and secondary are already set
 * here.
 */
class DarkThemeColors(
  context: Context,
  isDark: Boolean,
) : ThemeColors(context, isDark) {

  /** Overlay applied to images. */
  val imageOverlay = t_2.b(warning, .1f)

  /** Background color of images. */
  val imageBackground by ThemedColorDelegate(
    t_2.c,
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
  val borderBrush = k0_2(
    secondary,
    t_2.b(secondary, .4f),
  )

}
