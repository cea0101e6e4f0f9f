/*
 * Marks a break in a comment list, tied to a thread and an optional parent comment.
 */
package app.comment2

import app.comments.ListEntry

data class Gap(
    val id: Long,
    val threadId: Long,
    val parentCommentId: Long?,
) : ListEntry()
