package app.display

import app.model.ImageModel
import app.model.ImageTransformation

/**
 * An image from a URL.
 *
 * @property url The URL to download the image from.
 * @property transformation Transformations to apply to the Bitmap.
 * @property placeholder The image to display while the downloaded image is being fetched.
 * @property placeholderColor The color with which to tint the placeholder.
 * @property size The size of the image.
 */
data class ImageUrl(
    val url: String?,
    override val transformation: ImageTransformation? = null,
    val placeholder: Int? = null,
    val placeholderColor: ColorSpec? = null,
    override val size: Int? = null
) : ImageModel(), NicknameUseCase {
}
