/*
 * Cover slot content holding a GalleryImage and LoadingImage pair, like CoverWarningImage.
 */
package app.gallery2

data class WarningImage(
    override val galleryImage: GalleryImage,
    override val loadingImage: LoadingImage,
) : CoverSlot(), CoverSlotContent
