/*
 * Carries a single comment's state as shown in a list: its place in the thread and reply tree,
 * timing, moderation and report status, reactions, author and content, and what the viewer may do
 * with it. It can nest one highlighted child comment of the same type.
 */
package app.comment

import app.model.RichContent
import app.model.ReactionType
import app.paging2.ErrorResult
import app.presentation.loading.ComposeFragmentUtils

data class Regular(
    val id: Long,
    val threadId: Long,
    val parentCommentId: Long?,
    val postedDateInMilliseconds: Long,
    val updatedDateInMilliseconds: Long,
    val flags: Int,
    val status: app.model.outcome.CommentStatus,
    val likes: Int,
    val isEditable: Boolean,
    val canLike: Boolean,
    val reactionCounters: app.comment.ReactionCounters,
    val userReaction: ReactionType?,
    val permalink: String,
    val content: RichContent,
    val user: app.threads.list.User,
    val childrenCount: Int?,
    val highlightedChild: app.comment.Regular?,
    val repliedTo: app.comment.CommentRepliedTo?,
    val canReply: Boolean,
    val isFromThreadPoster: ErrorResult,
    val isNew: Boolean,
    val hasNewChildren: Boolean,
    val canBeReported: Boolean,
    val reported: Boolean,
) : ComposeFragmentUtils() {
    /**
     * The comment id serves as the raw value required by the ComposeFragmentUtils base class.
     */
    override fun getRawValue(): Long = id
}
