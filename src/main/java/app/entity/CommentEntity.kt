/*
 * Stores one comment of a thread as an immutable record, linking it to its thread, its parent, and
 * the comment and user it replies to, with like counts, permission flags and the current user's
 * reaction.
 */
package app.entity

import app.model.ReactionType

/**
 * A comment without a parent or reply target keeps those fields null; a changed value needs a new
 * instance, for example through copy().
 */
data class CommentEntity(
    val id: Long,
    val threadId: Long,
    val parentCommentId: Long?,
    val userId: Long,
    val canLike: Boolean,
    val editable: Boolean,
    val flags: Int,
    val likes: Int,
    val permalink: String,
    val posted: Long,
    val status: String,
    val updated: Long,
    val userReaction: ReactionType?,
    val childrenCount: Int?,
    val highlightedChildId: Long?,
    val repliedToCommentId: Long?,
    val repliedToUserId: Long?,
    val repliedToUsername: String?,
    val canReply: Boolean,
    val isFromThreadPoster: Boolean,
    val isNew: Boolean,
    val hasNewChildren: Boolean,
    val canBeReported: Boolean,
    val reported: Boolean
)
