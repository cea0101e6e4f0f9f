package systembars

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.Window
import androidx.core.graphics.ColorUtils
import app.display.ColorSpec
import app.window.SystemBars
import colors.resolveColor
import com.tippingcanoe.hukd.R

/**
 * The system bars of a screen whose header collapses into its toolbar (DealThreadActivity): the status bar takes
 * [statusBarColor] in step with the collapse, from clear (offset 0, the header shows) to full (offset -range).
 */
object StackColorsHelper {
    @JvmStatic
    fun tintSystemBars(
        window: Window, activity: Activity, range: Int, offset: Int, lightStatusBar: Boolean,
        navigationBarColor: ColorSpec, statusBarColor: ColorSpec,
    ) {
        SystemBars.applySystemBarColors(window, activity, lightStatusBar, !SystemBars.isNightMode(activity), navigationBarColor, statusBarColor)
        val fraction = if (range > 0) (-offset).coerceIn(0, range).toFloat() / range else 1f
        val color = ContextThemeWrapper(activity, R.style.Theme_Pepper).resolveColor(statusBarColor)
        window.statusBarColor = ColorUtils.setAlphaComponent(color, (fraction * 255).toInt())
    }
}
