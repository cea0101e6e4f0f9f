/*
 * Cover slot with the same GalleryImage and LoadingImage pair as CoverImage.
 */
package app.gallery2

data class CoverWarningImage(
    override val galleryImage: GalleryImage,
    override val loadingImage: LoadingImage,
) : CoverSlot(), CoverSlotContent
