/*
 * Cover slot identified only by an id string, with no image.
 */
package app.gallery2

data class LoadingImage(val id: String) : CoverSlot()
