/*
 * Cover slot content pairing a gallery image with a LoadingImage.
 */
package app.gallery2

data class CoverImage(
    override val galleryImage: GalleryImage,
    override val loadingImage: LoadingImage,
) : CoverSlot(), CoverSlotContent
