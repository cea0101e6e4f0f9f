/*
 * Cover slot identified only by an id, with no image attached.
 */
package app.gallery2

data class Placeholder(val id: String) : CoverSlot()
