/*
 * Describes, as an abstract read-only view model, everything a thread-detail screen needs to draw
 * one regular comment: its author, content, status, reaction and reply state, colors and "new"
 * indicators. Concrete subclasses such as ReplyDisplayModel supply the values. This class fixes,
 * through a final hasSameContent, how two instances are judged to show the same content.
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
import app.sponsored.ItemPresentation
import app.threaddetail.IsNewAnimationModel
import app.threaddetail.ReactionModel
import com.pelnono.presentation.comment.Reaction

/**
 * The constructor list is stored as reactionItems, apart from the abstract reactions property, and
 * only reactions takes part in hasSameContent.
 */
abstract class RegularCommentDisplayModel(
    @JvmField val reactionItems: List<ReactionModel>
) : ItemPresentation(1) {
    abstract val reactions: List<ReactionModel>
    abstract override val id: Long
    abstract val dataHolder: CommentDisplayModel.DataHolder.Regular
    abstract val postedDate: DateDisplayModel
    abstract val username: ResourceReference
    abstract val userTypeIcon: ImageModel?
    abstract val userAvatar: ImageModel
    abstract val isUserIgnored: Boolean
    abstract val content: RichContent
    abstract val userBestBadge: ImageModel?
    abstract val status: CommentStatus
    abstract val canLike: Boolean
    abstract val userReaction: Reaction?
    abstract val highlightedReply: RegularCommentDisplayModel?
    abstract val replyCount: Int
    abstract val replyTo: CommentRepliedTo?
    abstract val showReplyText: ResourceReference?
    abstract val contentAppearance: Int
    abstract val userIgnoredText: TextModel?
    abstract val statusText: TextModel?
    abstract val overflowIcon: ImageModel
    abstract val selectedReaction: ReactionModel
    abstract val highlightCommentColor: ColorSpec
    abstract val shouldHideReactionAndButton: Boolean
    abstract val replyModel: TextModel?
    abstract val canReply: Boolean
    abstract val isThreadPosterVisible: Boolean
    abstract val commentColor: ColorSpec
    abstract val isNewVisible: Boolean
    abstract val childrenIsNewVisible: Boolean
    abstract val isNewAnimation: IsNewAnimationModel

    // dataHolder is deliberately left out of the content comparison
    @Suppress("CyclomaticComplexMethod")
    final override fun hasSameContent(other: Any?): Boolean {
        // The same instance returns true at once, before any field is read.
        if (this === other) return true
        // Exact runtime classes are compared, so instances of two different subclasses never match
        // even with equal fields, and a null other returns false here.
        if (javaClass != other?.javaClass) return false

        // This smart cast holds only because the class check above has already passed.
        other as RegularCommentDisplayModel

        // Checks stop at the first difference; for example, two models that are equal except for
        // replyCount 2 versus 3 pass every check before replyCount and return false there.
        if (id != other.id) return false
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
        // The nested reply is compared with its own equals, not with hasSameContent, so whatever
        // that subclass's equals includes decides this check.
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

        // Reached only when every listed field matches, while dataHolder and reactionItems may
        // still differ.
        return true
    }
}
