/*
 * Turns a ReplyDisplayModel into a main comment row by reading each of its display properties
 * once, at construction, into its own vals. It also passes j's reactions to the
 * RegularCommentDisplayModel constructor. equals, hashCode and toString are written out by hand
 * and cover the same 31 properties. That makes two MainComment objects built from equal replies
 * equal, with equal hashes. A property added here must go into all three methods, or equal objects
 * could hash differently, or a change could go unseen.
 */
package com.pelnono.presentation.threaddetail

import app.comment2.CommentRepliedTo
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ResourceReference
import app.display.TextModel
import app.model.ImageModel
import app.model.RichContent
import app.model.outcome.CommentStatus
import app.threaddetail.IsNewAnimationModel
import app.threaddetail.ReactionModel
import com.pelnono.presentation.comment.Reaction

/**
 * j is only read here. The vals keep the references read at construction, so reassigning a
 * property on j later does not change this object.
 */
class MainComment(j: ReplyDisplayModel) : RegularCommentDisplayModel(j.reactions) {
    /**
     * The block below copies all 31 properties one to one, with no mapping or defaults, so any
     * null here came from j.
     */
    override val id: Long = j.id
    override val dataHolder: CommentDisplayModel.DataHolder.Regular = j.dataHolder
    override val postedDate: DateDisplayModel = j.postedDate
    override val username: ResourceReference = j.username
    override val userTypeIcon: ImageModel? = j.userTypeIcon
    override val userAvatar: ImageModel = j.userAvatar
    override val isUserIgnored: Boolean = j.isUserIgnored
    override val content: RichContent = j.content
    override val userBestBadge: ImageModel? = j.userBestBadge
    override val status: CommentStatus = j.status
    override val canLike: Boolean = j.canLike
    override val userReaction: Reaction? = j.userReaction
    override val highlightedReply: RegularCommentDisplayModel? = j.highlightedReply
    override val replyCount: Int = j.replyCount
    override val replyTo: CommentRepliedTo? = j.replyTo
    override val showReplyText: ResourceReference? = j.showReplyText
    override val contentAppearance: Int = j.contentAppearance
    override val userIgnoredText: TextModel? = j.userIgnoredText
    override val statusText: TextModel? = j.statusText
    /**
     * This reads j.reactions a second time. It is the same property already passed to the
     * superclass constructor above.
     */
    override val reactions: List<ReactionModel> = j.reactions
    override val overflowIcon: ImageModel = j.overflowIcon
    override val selectedReaction: ReactionModel = j.selectedReaction
    override val highlightCommentColor: ColorSpec = j.highlightCommentColor
    override val shouldHideReactionAndButton: Boolean = j.shouldHideReactionAndButton
    override val replyModel: TextModel? = j.replyModel
    override val canReply: Boolean = j.canReply
    override val isThreadPosterVisible: Boolean = j.isThreadPosterVisible
    override val commentColor: ColorSpec = j.commentColor
    override val isNewVisible: Boolean = j.isNewVisible
    override val childrenIsNewVisible: Boolean = j.childrenIsNewVisible
    override val isNewAnimation: IsNewAnimationModel = j.isNewAnimation


    /**
     * Compares all 31 properties in the order they are declared and returns false at the first
     * mismatch. Nullable ones are compared with Kotlin's null-safe ==, so two nulls count as
     * equal. State held by the superclass is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check accepts only MainComment. Because the class is not open, no subclass can sit
        // on one side of a comparison and break symmetry.
        if (other !is MainComment) return false
        if (id != other.id) return false
        if (dataHolder != other.dataHolder) return false
        if (postedDate != other.postedDate) return false
        if (username != other.username) return false
        if (userTypeIcon != other.userTypeIcon) return false
        if (userAvatar != other.userAvatar) return false
        if (isUserIgnored != other.isUserIgnored) return false
        if (content != other.content) return false
        if (userBestBadge != other.userBestBadge) return false
        if (status != other.status) return false
        if (canLike != other.canLike) return false
        if (userReaction != other.userReaction) return false
        if (highlightedReply != other.highlightedReply) return false
        if (replyCount != other.replyCount) return false
        if (replyTo != other.replyTo) return false
        if (showReplyText != other.showReplyText) return false
        if (contentAppearance != other.contentAppearance) return false
        if (userIgnoredText != other.userIgnoredText) return false
        if (statusText != other.statusText) return false
        if (reactions != other.reactions) return false
        if (overflowIcon != other.overflowIcon) return false
        if (selectedReaction != other.selectedReaction) return false
        if (highlightCommentColor != other.highlightCommentColor) return false
        if (shouldHideReactionAndButton != other.shouldHideReactionAndButton) return false
        if (replyModel != other.replyModel) return false
        if (canReply != other.canReply) return false
        if (isThreadPosterVisible != other.isThreadPosterVisible) return false
        if (commentColor != other.commentColor) return false
        if (isNewVisible != other.isNewVisible) return false
        if (childrenIsNewVisible != other.childrenIsNewVisible) return false
        if (isNewAnimation != other.isNewAnimation) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 fold, starting from id's hash: each step is result = 31 *
     * result + fieldHash. It covers exactly the properties compared in equals, so equal objects
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + dataHolder.hashCode()
        result = 31 * result + postedDate.hashCode()
        result = 31 * result + username.hashCode()
        // A null nullable property adds 0. This matches equals, where null equals only null.
        result = 31 * result + (userTypeIcon?.hashCode() ?: 0)
        result = 31 * result + userAvatar.hashCode()
        // Booleans add 1231 for true and 1237 for false, the same values java.lang.Boolean uses.
        // For example, if result is 10 before this step, it becomes 310 + 1231 = 1541 when the
        // user is ignored, or 1547 when not.
        result = 31 * result + if (isUserIgnored) 1231 else 1237
        result = 31 * result + content.hashCode()
        result = 31 * result + (userBestBadge?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + if (canLike) 1231 else 1237
        result = 31 * result + (userReaction?.hashCode() ?: 0)
        result = 31 * result + (highlightedReply?.hashCode() ?: 0)
        // Int properties are added as they are, and the sum may overflow and wrap, which is fine
        // for a hash.
        result = 31 * result + replyCount
        result = 31 * result + (replyTo?.hashCode() ?: 0)
        result = 31 * result + (showReplyText?.hashCode() ?: 0)
        result = 31 * result + contentAppearance
        result = 31 * result + (userIgnoredText?.hashCode() ?: 0)
        result = 31 * result + (statusText?.hashCode() ?: 0)
        result = 31 * result + reactions.hashCode()
        result = 31 * result + overflowIcon.hashCode()
        result = 31 * result + selectedReaction.hashCode()
        result = 31 * result + highlightCommentColor.hashCode()
        result = 31 * result + if (shouldHideReactionAndButton) 1231 else 1237
        result = 31 * result + (replyModel?.hashCode() ?: 0)
        result = 31 * result + if (canReply) 1231 else 1237
        result = 31 * result + if (isThreadPosterVisible) 1231 else 1237
        result = 31 * result + commentColor.hashCode()
        result = 31 * result + if (isNewVisible) 1231 else 1237
        result = 31 * result + if (childrenIsNewVisible) 1231 else 1237
        result = 31 * result + isNewAnimation.hashCode()
        return result
    }

    /**
     * Lists every compared property in the same order as equals, with the label "Main" rather than
     * the class name, so logs show exactly what made two rows differ.
     */
    override fun toString(): String =
        "Main(id=$id, dataHolder=$dataHolder, postedDate=$postedDate, username=$username, userTypeIcon=$userTypeIcon" +
            ", userAvatar=$userAvatar, isUserIgnored=$isUserIgnored, content=$content, userBestBadge=$userBestBadge" +
            ", status=$status, canLike=$canLike, userReaction=$userReaction, highlightedReply=$highlightedReply" +
            ", replyCount=$replyCount, replyTo=$replyTo, showReplyText=$showReplyText" +
            ", contentAppearance=$contentAppearance, userIgnoredText=$userIgnoredText, statusText=$statusText" +
            ", reactions=$reactions, overflowIcon=$overflowIcon, selectedReaction=$selectedReaction" +
            ", highlightCommentColor=$highlightCommentColor, shouldHideReactionAndButton=$shouldHideReactionAndButton" +
            ", replyModel=$replyModel, canReply=$canReply, isThreadPosterVisible=$isThreadPosterVisible" +
            ", commentColor=$commentColor, isNewVisible=$isNewVisible, childrenIsNewVisible=$childrenIsNewVisible" +
            ", isNewAnimation=$isNewAnimation)"
}
