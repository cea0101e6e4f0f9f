/*
 * Immutable record of one additional-info entry: author, rich content, edit and like permissions,
 * like state and count, status, and millisecond timestamps.
 */
package app.forum

import app.threads.list.User
import app.model.RichContent

data class ThreadAdditionalInfo(
    val id: Long,
    val user: User,
    val canEdit: Boolean,
    val canLike: Boolean,
    val content: RichContent,
    val liked: Boolean,
    val likes: Int,
    val status: String,
    val createdDateInMilliseconds: Long,
    val updatedDateInMilliseconds: Long
)
