package thread

import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.common.navigation.ThemeColors
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.tippingcanoe.hukd.R

/**
 * The deal screen's toolbar as the thread scrolls (DealThreadActivity.bindThreadData, ThreadScrollUpdate): round
 * backdrops of [color] behind the navigation and menu icons that fade out as the toolbar collapses, icons tinted
 * from [startTint] (over the header image) to [endTint] (on the collapsed toolbar), and whether it is [collapsed].
 */
class ToolbarStyler(val activity: DealThreadActivity, val toolbar: Toolbar) {
    val color: Int = ThemeColors.resolve(activity, R.attr.colorSurface)
    val startTint: Int = ContextCompat.getColor(activity, R.color.white_navigation_icon)
    val endTint: Int = ThemeColors.resolve(activity, R.attr.colorOnPrimary)
    var collapsed: Boolean = false

    companion object {
        /** The backdrop shows fully at offset 0 and is gone once the toolbar has collapsed (offset -range). */
        @JvmStatic
        fun updateBackground(background: GradientDrawable, offset: Int, range: Int) {
            val shown = if (range > 0) (-offset).coerceIn(0, range) else range
            background.alpha = if (range > 0) 255 - shown * 255 / range else 0
        }
    }
}
