package actions2

import app.gallery4.ThreadImageList

/**
 * View action that fills the gallery with the given data.
 */
internal data class FillGallery(
    val data: ThreadImageList
) : ViewAction()
