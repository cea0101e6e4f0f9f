package app.gallery2

/**
 * The tile that opens the image picker.
 */
object AddImageItem : CoverSlot()
