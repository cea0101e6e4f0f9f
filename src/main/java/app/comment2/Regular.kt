/*
 * Holds one comment as a list entry, with its ids, millisecond timestamps, status, reactions,
 * content, author and reply details.
 */
package app.comment2

import app.comments.ListEntry
import app.threads.list.User
import app.model.RichContent
import app.model.outcome.CommentStatus
import app.model.ReactionType
import app.comment.ReactionCounters

/**
 * highlightedChild nests one more Regular, so a comment can carry a single child inline.
 * childrenCount, parentCommentId and repliedTo may each be null.
 */
data class Regular(
    val id: Long,
    val threadId: Long,
    val parentCommentId: Long?,
    val postedDateInMilliseconds: Long,
    val updatedDateInMilliseconds: Long,
    val flags: Int,
    val status: CommentStatus,
    val likes: Int,
    val isEditable: Boolean,
    val canLike: Boolean,
    val reactionCounters: ReactionCounters,
    val userReaction: ReactionType?,
    val permalink: String,
    val content: RichContent,
    val user: User,
    val childrenCount: Int?,
    val highlightedChild: Regular?,
    val repliedTo: CommentRepliedTo?,
    val canReply: Boolean,
    val isFromThreadPoster: Boolean,
    val isNew: Boolean,
    val hasNewChildren: Boolean,
    val canBeReported: Boolean,
    val reported: Boolean,
) : ListEntry()
