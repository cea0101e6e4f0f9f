package app.gallery4

/**
 * Empties the gallery store.
 */
object ResetAction : GalleryAction()
