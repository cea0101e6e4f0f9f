package app.gallery2

/**
 * An entry of the submission form's gallery store: an uploaded image or the loader standing in for
 * an upload under way.
 */
sealed class GalleryItem {
    abstract val id: String
}
