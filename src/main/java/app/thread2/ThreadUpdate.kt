/*
 * Immutable record of one thread update: content, edit permission, status, priority and top flags,
 * with millisecond creation and update times.
 */
package app.thread2

import app.model.RichContent

data class ThreadUpdate(val id: Long, val content: RichContent, val createdDateInMilliseconds: Long, val updatedDateInMilliseconds: Long, val canEdit: Boolean, val priorityUpdate: Boolean, val status: String, val topUpdate: Boolean)
