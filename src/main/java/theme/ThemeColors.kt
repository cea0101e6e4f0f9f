/*
 * Resolves the app's palette into Compose colors once, when an instance is built, from the given
 * context's theme: theme attributes go through resolveColorAttr and fixed color resources through
 * resolveColorRes. Properties built with ThemedColorDelegate resolve a light and a dark color up
 * front and return one of them on each read, chosen by isDark. Base properties initialize before
 * any subclass body runs, so subclasses can derive colors from values such as warning or
 * secondary.
 */
package theme

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import com.tippingcanoe.hukd.R
import androidx.compose.ui.graphics.Color

/**
 * Being sealed, every subclass must sit in this package and module; construction throws
 * Resources.NotFoundException if any attribute below is missing from the context's theme.
 */
sealed class ThemeColors(
  val context: Context,
  isDark: Boolean,
) {
  val primary = context.resolveColorAttr(R.attr.colorPrimary)
  val secondary = context.resolveColorAttr(R.attr.colorSecondary)
  val primaryStable = context.resolveColorRes(R.color.primary_stable)
  val warning = context.resolveColorAttr(R.attr.colorWarning)
  /**
   * Both resources are looked up now, so each must exist even though only one is ever read.
   */
  val placeholder2 by ThemedColorDelegate(
    context.resolveColorRes(R.color.placeholder2),
    context.resolveColorRes(R.color.placeholder2_dark),
    isDark,
  )

  val placeholder2Stable = context.resolveColorRes(R.color.placeholder_stable)
  val mediumEmphasis = context.resolveColorAttr(R.attr.colorMediumEmphasis)
  val expired = context.resolveColorAttr(R.attr.colorExpired)
  val divider = context.resolveColorAttr(R.attr.dividerColor)
  val disabled = context.resolveColorAttr(R.attr.colorDisabled)
  val success = context.resolveColorAttr(R.attr.colorSuccess)
  val info = context.resolveColorAttr(R.attr.colorInfo)
  val error = context.resolveColorAttr(R.attr.colorError)
  val highEmphasis = context.resolveColorAttr(R.attr.colorHighEmphasis)
  val lowEmphasis = context.resolveColorAttr(R.attr.colorLowEmphasis)
  val inactive = context.resolveColorAttr(R.attr.colorInactive)
  val placeholderStart = context.resolveColorAttr(R.attr.placeholderColorStart)
  val placeholderEnd = context.resolveColorAttr(R.attr.placeholderColorEnd)
  val onSurface = context.resolveColorAttr(R.attr.colorOnSurface)
  val onPrimary = context.resolveColorAttr(R.attr.colorOnPrimary)
  val surface = context.resolveColorAttr(R.attr.colorSurface)

  /**
   * The light variant follows the theme's colorPrimary, while the dark one is a fixed resource.
   */
  val inverseSurface by ThemedColorDelegate(
    context.resolveColorAttr(R.attr.colorPrimary),
    context.resolveColorRes(R.color.high_emphasis_dark),
    isDark,
  )

  val onInverseSurface by ThemedColorDelegate(
    context.resolveColorRes(R.color.high_emphasis_dark),
    context.resolveColorRes(R.color.high_emphasis),
    isDark,
  )

  val unreadBackground = context.resolveColorAttr(R.attr.colorUnreadBackground)
  val backgroundOld = context.resolveColorAttr(R.attr.colorBackgroundOld)
  val background = context.resolveColorRes(R.color.background)
  val userTitleBackground = context.resolveColorAttr(R.attr.userTitleStyleBackground)
  val userTitleBackgroundStable = context.resolveColorAttr(R.attr.userTitleStyleBackgroundStable)

  private fun Context.resolveColorAttr(@AttrRes colorRes: Int): Color {
    val resolvedAttr = TypedValue()
    // Passing true follows attribute references to the final value, whose data field is then read
    // as an ARGB int.
    val resolved = theme.resolveAttribute(colorRes, resolvedAttr, true)
    if (!resolved) throw Resources.NotFoundException(colorRes.toString())
    return Color(resolvedAttr.data)
  }

  /**
   * Protected so subclasses can resolve fixed color resources against this context's theme.
   */
  protected fun Context.resolveColorRes(@ColorRes colorRes: Int): Color =
    Color(resources.getColor(colorRes, theme))
}
