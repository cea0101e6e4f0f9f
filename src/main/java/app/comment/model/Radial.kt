package app.comment.model

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TileMode
import app.display.ColorSpec

/**
 * Model used to display radial gradient
 */
data class RadialGradientDisplayModel(
    val colors: List<ColorSpec>,
    val center: Offset = Offset.Unspecified,
    val radius: Float = Float.POSITIVE_INFINITY,
    val tileMode: TileMode = TileMode.Clamp
) {
    // Center and tile mode are printed in their readable forms
    override fun toString(): String =
        "Radial(colors=$colors, center=$center, radius=$radius, tileMode=$tileMode)"
}
