package app.comment.model

import app.display.ColorSpec
import geometry.Offsets
import graphics.TileModes

/**
 * Model used to display radial gradient
 */
data class Radial(
    val colors: List<ColorSpec>,
    val center: Long = Offsets.DEFAULT,
    val radius: Float = Float.POSITIVE_INFINITY,
    val tileMode: Int = 0
) {
    // Center and tile mode are printed in their readable forms
    override fun toString(): String =
        "Radial(colors=$colors, center=${Offsets.format(center)}, radius=$radius, tileMode=${TileModes.format(tileMode)})"
}
