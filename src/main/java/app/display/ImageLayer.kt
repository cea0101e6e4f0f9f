package app.display

import androidx.annotation.DrawableRes
import app.model.ImageModel
import app.model.ImageTransformation

/**
 * An image comprised of [resIdList]
 *
 * @property resIdList The XML resource list of drawable to display.
 * @property transformation Transformations to apply to the Bitmap.
 * @property tint The color(s) with which to tint the image.
 */
data class ImageLayer(
    @param:DrawableRes val resIdList: kotlin.collections.List<Int>,
    override val transformation: ImageTransformation? = null,
    val tint: ColorSpec? = null
) : ImageModel()
