/*
 * Describes one image in a thread's image list, with its slot, optional path, version, height and
 * width.
 */
package app.entity

data class ThreadImageListEntity(
    val id: String,
    val threadId: Long,
    val imageUrl: String,
    val sortValue: Long,
    val name: String,
    val slotId: String,
    val path: String?,
    val version: Int,
    val height: Int,
    val width: Int
)
