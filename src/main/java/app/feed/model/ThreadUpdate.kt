/*
 * One update on a thread: rich content, creation and edit times in milliseconds, and status flags.
 */
package app.feed.model

import app.model.RichContent

data class ThreadUpdate(
    val id: Long,
    val content: RichContent,
    val createdDateInMilliseconds: Long,
    val updatedDateInMilliseconds: Long,
    val canEdit: Boolean,
    val priorityUpdate: Boolean,
    val status: String,
    val topUpdate: Boolean
)
