/*
 * Immutable value describing one image slot; threadId and path may be null.
 */
package app.thread.images

data class ThreadImageSlot(
    val id: String,
    val threadId: Long?,
    val url: String,
    val slotId: String,
    val path: String?,
    val name: String,
    val version: Int,
    val height: Int,
    val width: Int
)
