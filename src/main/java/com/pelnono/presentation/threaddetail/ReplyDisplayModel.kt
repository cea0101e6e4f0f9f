/*
 * Provides the concrete display model for a reply comment as a data class that supplies every
 * abstract property of RegularCommentDisplayModel through its constructor. Equality, hashing and
 * copy come from the data class and cover every constructor property, dataHolder included. As a
 * result, equals can report a difference where the inherited hasSameContent reports none.
 */
package com.pelnono.presentation.threaddetail

import app.comment2.CommentRepliedTo
import app.model.ImageModel
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ResourceReference
import app.display.TextModel
import app.model.RichContent
import app.model.outcome.CommentStatus
import app.threaddetail.IsNewAnimationModel
import app.threaddetail.ReactionModel
import com.pelnono.presentation.comment.Reaction

/**
 * The reactions argument is also passed to the superclass constructor, so reactionItems and
 * reactions hold the same list reference once built. A call such as copy(replyCount = 4) keeps
 * every other value, dataHolder included, and builds a new superclass part from the copied
 * reactions list.
 */
data class ReplyDisplayModel(
    override val id: Long,
    override val dataHolder: CommentDisplayModel.DataHolder.Regular,
    override val postedDate: DateDisplayModel,
    override val username: ResourceReference,
    override val userTypeIcon: ImageModel?,
    override val userAvatar: ImageModel,
    override val isUserIgnored: Boolean,
    override val content: RichContent,
    override val userBestBadge: ImageModel?,
    override val status: CommentStatus,
    override val canLike: Boolean,
    override val userReaction: Reaction?,
    override val highlightedReply: RegularCommentDisplayModel?,
    override val replyCount: Int,
    override val replyTo: CommentRepliedTo?,
    override val showReplyText: ResourceReference?,
    override val contentAppearance: Int,
    override val userIgnoredText: TextModel?,
    override val statusText: TextModel?,
    override val reactions: List<ReactionModel>,
    override val overflowIcon: ImageModel,
    override val selectedReaction: ReactionModel,
    override val highlightCommentColor: ColorSpec,
    override val shouldHideReactionAndButton: Boolean,
    override val replyModel: TextModel?,
    override val canReply: Boolean,
    override val isThreadPosterVisible: Boolean,
    override val commentColor: ColorSpec,
    override val isNewVisible: Boolean,
    override val childrenIsNewVisible: Boolean,
    override val isNewAnimation: IsNewAnimationModel
) : RegularCommentDisplayModel(reactions) {

    /**
     * Replaces the generated toString so the output is labeled "Reply" instead of the class name,
     * while still listing every field. highlightedReply prints through its own toString, so a
     * chain of highlighted replies appears nested inside one string.
     */
    override fun toString(): String =
        "Reply(id=$id, dataHolder=$dataHolder, postedDate=$postedDate, username=$username, " +
            "userTypeIcon=$userTypeIcon, userAvatar=$userAvatar, isUserIgnored=$isUserIgnored, " +
            "content=$content, userBestBadge=$userBestBadge, status=$status, canLike=$canLike, " +
            "userReaction=$userReaction, highlightedReply=$highlightedReply, replyCount=$replyCount, " +
            "replyTo=$replyTo, showReplyText=$showReplyText, contentAppearance=$contentAppearance, " +
            "userIgnoredText=$userIgnoredText, statusText=$statusText, reactions=$reactions, " +
            "overflowIcon=$overflowIcon, selectedReaction=$selectedReaction, " +
            "highlightCommentColor=$highlightCommentColor, " +
            "shouldHideReactionAndButton=$shouldHideReactionAndButton, replyModel=$replyModel, " +
            "canReply=$canReply, isThreadPosterVisible=$isThreadPosterVisible, commentColor=$commentColor, " +
            "isNewVisible=$isNewVisible, childrenIsNewVisible=$childrenIsNewVisible, " +
            "isNewAnimation=$isNewAnimation)"
}
