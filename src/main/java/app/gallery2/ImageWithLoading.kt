/*
 * Cover slot content pairing an image with a LoadingImage; toString labels it Image.
 */
package app.gallery2

data class ImageWithLoading(
    override val galleryImage: GalleryImage,
    override val loadingImage: LoadingImage,
) : CoverSlot(), CoverSlotContent {
    override fun toString(): String =
        "Image(galleryImage=$galleryImage, loadingImage=$loadingImage)"
}
