package app.reorder

/**
 * How the submission form lays out its images: a grid or a horizontal row.
 */
enum class GalleryType {
    GRID,
    HORIZONTAL
}
