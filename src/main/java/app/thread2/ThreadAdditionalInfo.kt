/*
 * Record of one thread entry with its author, rich content, like state and status; both dates are
 * Long millisecond values.
 */
package app.thread2

import app.model.RichContent
import app.threads.list.User

data class ThreadAdditionalInfo(val id: Long, val user: User, val canEdit: Boolean, val canLike: Boolean, val content: RichContent, val liked: Boolean, val likes: Int, val status: String, val createdDateInMilliseconds: Long, val updatedDateInMilliseconds: Long)
