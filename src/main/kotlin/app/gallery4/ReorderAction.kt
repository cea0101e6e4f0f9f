package app.gallery4

/**
 * Moves the gallery item at [fromIndex] to [toIndex].
 */
data class ReorderAction(
    val fromIndex: Int,
    val toIndex: Int
) : GalleryAction()
