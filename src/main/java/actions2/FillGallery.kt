package actions2

import app.gallery4.GalleryData

/**
 * View action that fills the gallery with the given data.
 */
internal data class FillGallery(
    val data: GalleryData
) : ViewAction()
