/*
 * Holds toolbar colors for a deal thread activity, resolved once from a themed context at
 * construction, and offers a helper that sets a gradient drawable's alpha from a value and its
 * maximum.
 */
package app.thread

import android.graphics.drawable.GradientDrawable
import kotlin.math.abs
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.tippingcanoe.hukd.R
import app.common.navigation.ThemeColors

class DealThreadToolbarTheme(
  val activity: DealThreadActivity,
  val toolbar: Toolbar
) {

  var onFullyScrolledDown = true
  val surfaceColor: Int
  val mediumEmphasisColor: Int
  val onPrimaryEmphasisColor: Int

  init {
    val themedContext = ContextThemeWrapper(activity, R.style.Theme_Pepper)
    surfaceColor = ThemeColors.resolve(themedContext, R.attr.colorSurface)
    mediumEmphasisColor = ThemeColors.resolve(themedContext, R.attr.colorMediumEmphasis)
    onPrimaryEmphasisColor = ThemeColors.resolve(themedContext, R.attr.colorOnPrimary)

    // mutate gives the background its own state, so later alpha changes do not reach other
    // drawables that share its constant state.
    toolbar.background?.mutate()
  }

  companion object {
    @JvmStatic
    fun GradientDrawable.setDrawableAlpha(alpha: Int, maxAlpha: Int) {
      if (maxAlpha > 0) {
        // Alpha falls in a straight line from 255 at 0 to 0 at maxAlpha; for alpha -50 and
        // maxAlpha 100, abs gives 50, 12750 / 100 is 127 in integer division, and the result is
        // 128.
        this.setAlpha(255 - 255 * abs(alpha) / maxAlpha)
      } else {
        // A maxAlpha of zero or less skips the division and leaves the drawable fully opaque.
        this.setAlpha(255)
      }
    }
  }
}
