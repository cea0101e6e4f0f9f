/*
 * View action that carries a thread image list; data-class equality compares that list.
 */
package actions2

import app.thread.images.ThreadImageList

internal data class FillGallery(
    val data: ThreadImageList
) : ViewAction()
