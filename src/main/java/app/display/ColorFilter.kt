package app.display

import app.model.ImageTransformation

/**
 * Represents a color used to apply a tint to an image.
 *
 * @property color The color to be displayed as a color filter.
 */
data class ColorFilter(
    val color: ColorSpec
) : ImageTransformation() {

}
