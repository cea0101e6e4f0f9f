package app.graphics

import androidx.core.graphics.ColorUtils

/** Color helpers of ColorStateLists: a color with its alpha replaced. */
object AlphaColors {
    /** [color] with its alpha channel set to [alpha] (0 to 255), its red, green and blue kept. */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
