package app.window

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Window
import androidx.core.view.WindowCompat
import app.display.ColorAttribute
import app.display.ColorSpec
import colors.resolveColor
import com.tippingcanoe.hukd.R

/**
 * The system-bar helpers of the screens (the members of the merged statics class `BadgeImageLoader`
 * that style a window's status and navigation bars).
 */
object SystemBars {

    /** Whether the context's configuration is in night mode. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Colours the status bar with [statusBarColor] and the navigation bar with [navigationBarColor],
     * both read in the theme [styleResId], and makes their icons dark where [lightStatusBar] /
     * [lightNavigationBar] say the bar is light. Above API 26 and outside landscape only; otherwise
     * the window keeps its bars. Without arguments: surface navigation bar, primary status bar,
     * light navigation bar outside night mode.
     */
    @JvmStatic
    @JvmOverloads
    fun applySystemBarColors(
        window: Window,
        activity: Activity,
        lightStatusBar: Boolean = false,
        lightNavigationBar: Boolean = !isNightMode(activity),
        navigationBarColor: ColorSpec = ColorAttribute(R.attr.colorSurface),
        statusBarColor: ColorSpec = ColorAttribute(R.attr.colorPrimary),
        styleResId: Int = R.style.Theme_Pepper,
    ) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O &&
            activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        ) {
            val themed = ContextThemeWrapper(activity, styleResId)
            window.statusBarColor = themed.resolveColor(statusBarColor)
            window.navigationBarColor = themed.resolveColor(navigationBarColor)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightStatusBars = lightStatusBar
            controller.isAppearanceLightNavigationBars = lightNavigationBar
        }
    }
}
