package app.gallery4

/**
 * A change to the submission form's gallery store.
 */
sealed class GalleryAction
