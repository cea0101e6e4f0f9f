/*
 * Immutable data for one gallery image; threadId and path may be null.
 */
package app.gallery2

data class GalleryImage(
    val id: String,
    val threadId: Long?,
    val url: String,
    val slotId: String,
    val path: String?,
    val name: String,
    val version: Int,
    val height: Int,
    val width: Int,
)
