package app.gallery2

/**
 * A tile of the submission form's image grid: an image (the first one is the cover), an upload
 * under way, an empty placeholder or the add button.
 */
sealed class CoverSlot
