package app.display

import androidx.annotation.DrawableRes
import app.model.ImageModel
import app.model.ImageTransformation

/**
 * An image to be displayed.
 *
 * @property resId The image to be displayed.
 * @property transformation Transformations to apply to the Bitmap.
 * @property tint The color(s) with which to tint the image.
 * @property size The size of the image.
 */
data class ImageResource(
    @param:DrawableRes val resId: Int,
    override val transformation: ImageTransformation? = null,
    val tint: ColorSpec? = null,
    override val size: Int? = null
) : ImageModel(), NicknameUseCase {
}
