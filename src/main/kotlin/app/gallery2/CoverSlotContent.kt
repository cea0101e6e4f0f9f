package app.gallery2

/**
 * A tile that shows an image, with the loader that stood for it while it uploaded.
 */
interface CoverSlotContent {
    val galleryImage: GalleryImage
    val loadingImage: LoadingImage
}
