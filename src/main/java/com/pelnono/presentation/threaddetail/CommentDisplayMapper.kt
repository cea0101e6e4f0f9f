package com.pelnono.presentation.threaddetail

import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R
import app.comment2.RegularComment
import app.compose.widgets.ComposeSupport
import context.ContextProvider
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.FormattedText
import app.display.ImageResource
import app.display.ImageUrl
import app.display.PlainText
import app.display.RelativeThenAbsolute
import app.display.ResourceId
import app.display.TextModel
import display.TimeThreshold
import app.display.UserListAvatar
import mappers.toReaction
import app.model.AuthState
import app.model.Authenticated
import reactions.Reaction2
import app.list.StableIdRegistry
import status.CommentStatus
import app.threaddetail.IsNewAnimationModel
import app.threaddetail.ReactionModel
import userflags.hasProfileUserTypeBanner
import java.text.NumberFormat
import java.util.Locale

/**
 * Maps a comment to a [ReplyDisplayModel] wrapped in [MainComment].
 */
fun RegularComment.toDisplayModel(
    stableIds: StableIdRegistry,
    threadType: ThreadType,
    threadSortValue: SortValue?,
    isPinnedComment: Boolean,
    isReply: Boolean,
    userProfile: AuthState,
    welrezoRecommendationId: String?,
): MainComment = MainComment(buildDisplayModel(
    this, stableIds, threadType, threadSortValue, isPinnedComment, isReply,
    userProfile, welrezoRecommendationId
))

/**
 * Map a reply comment to a [ReplyDisplayModel].
 */
fun RegularComment.toReplyDisplayModel(
    stableIds: StableIdRegistry,
    threadType: ThreadType,
    threadSortValue: SortValue?,
    isPinnedComment: Boolean,
    currentUserProfile: AuthState,
    welrezoRecommendationId: String?,
): ReplyDisplayModel = buildDisplayModel(
    this, stableIds, threadType, threadSortValue, isPinnedComment, isReply = true,
    currentUserProfile, welrezoRecommendationId
).copy()

/**
 * Builds the full display model for one comment. Both the main-comment and reply mappers go
 * through here, so any change shows up in both places.
 */
fun buildDisplayModel(
    comment: RegularComment,
    stableIds: StableIdRegistry,
    threadType: ThreadType,
    threadSortValue: SortValue?,
    isPinnedComment: Boolean,
    isReply: Boolean,
    currentUserProfile: AuthState,
    welrezoRecommendationId: String?,
): ReplyDisplayModel {
    // A missing children count is treated as zero, so the button and the reply count both fall
    // back to "no replies".
    val childrenCount = comment.childrenCount ?: 0
    val user = comment.user
    // The "show replies" button needs at least two children and never appears for an ignored
    // author. A comment with exactly one child gets no button.
    val shouldShowRepliesButton = !user.ignored && childrenCount > 1
    val locale = ContextProvider.currentLocale()

    val cm = comment.id
    // A pinned comment is keyed apart from its regular entry
    val stableId = if (isPinnedComment) {
        // The key combines the id and the flag, giving the pinned copy a stable id distinct from
        // the same comment's regular entry. Both entries can then sit in one list without
        // colliding.
        stableIds.getStableIdOf("$cm $isPinnedComment", MainComment::class)
    } else {
        stableIds.getStableIdOf(cm, MainComment::class)
    }

    val hasModeratorBadge = hasProfileUserTypeBanner(user)
    val reaction = comment.userReaction?.toReaction()
    val counters = comment.reactionCounters
    val likeCount = counters.likeCount
    val funnyCount = counters.funnyCount
    val helpfulCount = counters.helpfulCount
    // This is true when any of the three counters is positive.
    val hasReactions = (likeCount + funnyCount + helpfulCount) > 0

    val richContent = comment.content
    val contentText = richContent.content

    val dataHolder = CommentDisplayModel.DataHolder.Regular(
        threadId = comment.threadId,
        commentId = cm,
        threadSortValue = threadSortValue,
        threadType = threadType,
        canReply = comment.canReply,
        userId = user.userId,
        hasModeratorBadge = hasModeratorBadge,
        parentCommentId = comment.parentCommentId,
        permalink = comment.permalink,
        hasLikeButton = comment.likes,
        isEditable = comment.isEditable,
        canReport = comment.flags,
        userReaction = reaction,
        username = user.username,
        isUserIgnored = user.ignored,
        hasReactions = hasReactions,
        contentText = contentText,
        content = RichContentKey(richContent.objectId, richContent.objectType),
        reportable = !user.ignored && !user.authenticated && comment.canBeReported && !comment.reported,
        replyToCommentId = comment.repliedTo?.commentId,
        canIgnore = currentUserProfile !is Authenticated || user.canIgnore,
        welrezoRecommendationId = welrezoRecommendationId,
    )

    // The posted date shows a relative time for up to one month, then switches to the absolute
    // format.
    val postedDate = DateDisplayModel(
        comment.postedDateInMilliseconds,
        RelativeThenAbsolute(AbsoluteFormatOptions(true, false, true), TimeThreshold.ONE_MONTH)
    )

    val userTypeIcon = user.userTypeIconUrl?.let {
        ImageUrl(it, placeholderRes = R.drawable.placeholder_circle_16dp, sizeRes = R.dimen.user_type_icon_size)
    }
    val userAvatar = ImageUrl(user.iconListUrl, UserListAvatar(false), R.drawable.placeholder_user_circle)
    val bestBadge = user.bestBadge?.imageUrl?.let {
        ImageUrl(it, placeholderRes = R.drawable.ic_badge_blank)
    }

    val replyModel = comment.firstReply?.let {
        // The first reply is mapped as a non-pinned, non-reply comment with no sort value. Its
        // repliedTo is therefore dropped, and its key uses the plain comment id.
        it.toDisplayModel(stableIds, threadType, null, false, false, currentUserProfile, welrezoRecommendationId)
    }

    val replyText = if (shouldShowRepliesButton) {
        // This formats the raw nullable count, not childrenCount above. It is only reached when
        // that count is above one, so it is non-null here.
        ComposeSupport.formatStringRes(R.string.comment_replies_show_replies, comment.childrenCount.toString())
    } else null

    val userIgnoredText = TextModel(
        ComposeSupport.formatStringRes(R.string.comment_ignored_user, user.username),
        ColorAttribute(R.attr.colorDisabled),
        ImageResource(R.drawable.ic_visibility_off, iconTint = ColorAttribute(R.attr.colorDisabled))
    )

    // Branch order matters. A pinned comment shows the pinned label whatever its status, so a
    // pinned deleted comment reads as pinned.
    val statusText = when {
        isPinnedComment -> TextModel(
            ResourceId(R.string.comment_pinned),
            ColorAttribute(R.attr.colorMediumEmphasis),
            ImageResource(R.drawable.ic_pin_16dp, iconTint = ColorAttribute(R.attr.colorMediumEmphasis))
        )
        comment.status == CommentStatus.MODERATED -> {
            TextModel(
                ResourceId(R.string.comment_moderated),
                ColorAttribute(R.attr.textColorThreadHeaderModerated),
                ImageResource(R.drawable.ic_lock_clock, iconTint = ColorAttribute(R.attr.textColorThreadHeaderModerated))
            )
        }
        comment.status == CommentStatus.DELETED -> {
            TextModel(
                ResourceId(R.string.comment_deleted),
                ColorAttribute(R.attr.colorError),
                ImageResource(R.drawable.ic_deleted, iconTint = ColorAttribute(R.attr.colorError))
            )
        }
        // Active and hidden comments get no status line. Any status not listed above falls to the
        // generic branch, which shows the status's raw value as plain text.
        comment.status == CommentStatus.ACTIVE || comment.status == CommentStatus.HIDDEN -> null
        else -> {
            TextModel(
                PlainText(comment.status.value),
                ColorAttribute(R.attr.textColorThreadHeaderModerated),
                ImageResource(R.drawable.ic_generic_status_16dp, iconTint = ColorAttribute(R.attr.textColorThreadHeaderModerated))
            )
        }
    }

    // sortedWith is stable, so equal counts keep the order LIKE, FUNNY, HELPFUL. For example,
    // counts 2, 5 and 2 give FUNNY, LIKE, HELPFUL.
    val sortedReactions = listOf(
        Reaction2.LIKE to likeCount,
        Reaction2.FUNNY to funnyCount,
        Reaction2.HELPFUL to helpfulCount
    ).sortedWith(compareByDescending<Pair<Reaction2, Int>> { it.second }).map {
        it.first.toReaction() to it.second
    }

    // Every reaction type gets a model, including those with a zero count. A zero count carries no
    // count text and no icon.
    val reactionItems = sortedReactions.map { (reactionEnum, count) ->
        toReactionModel(reactionEnum, count, false, locale)
    }

    // The overflow icon is dimmed for every status other than ACTIVE, including pinned active
    // ones.
    val overflowColor = toColorModel(comment.status != CommentStatus.ACTIVE)
    val overflowIcon = ImageResource(R.drawable.ic_more_vertical_24dp, iconTint = overflowColor)

    // The user's own reaction is passed with count 0, so it has no count text but keeps its icon
    // through isUserReaction. Without a user reaction, a neutral like action is shown, dimmed for
    // ignored authors or when liking is not allowed.
    val selectedReaction = comment.userReaction?.let {
        toReactionModel(it.toReaction(), 0, true, locale)
    } ?: run {
        val canLikeComment = comment.canLike
        ReactionModel(
            reactionType = null,
            count = null,
            textColorValue = toColorModel(user.ignored || !canLikeComment),
            iconConfig = ImageResource(R.drawable.ic_like_12dp, iconTint = toColorModel(user.ignored || !canLikeComment)),
            title = ResourceId(R.string.comment_like_action),
        )
    }

    return ReplyDisplayModel(
        stableId = stableId,
        dataHolder = dataHolder,
        postedDate = postedDate,
        username = PlainText(user.username),
        userTypeIcon = userTypeIcon,
        userAvatar = userAvatar,
        isUserIgnored = user.ignored,
        content = richContent,
        userBestBadge = bestBadge,
        status = comment.status,
        canLike = comment.canLike,
        userReaction = reaction,
        highlightedReply = replyModel,
        replyCount = childrenCount,
        replyToCommentId = if (isReply) comment.repliedTo else null,
        showRepliesText = replyText,
        contentAppearance = R.style.TextAppearance_AppCompat_Body1,
        userIgnoredText = userIgnoredText,
        statusText = statusText,
        reactions = reactionItems,
        overflowIcon = overflowIcon,
        selectedReaction = selectedReaction,
        highlightCommentColor = ColorAttribute(R.attr.commentHighlight),
        shouldHideReactionAndButton = comment.status == CommentStatus.DELETED || comment.status == CommentStatus.HIDDEN || user.ignored,
        replyModel = TextModel(
            ResourceId(R.string.comment_reply_action),
            toColorModel(user.ignored || !comment.canReply),
            ImageResource(R.drawable.ic_reply_left, iconTint = toColorModel(user.ignored || !comment.canReply)),
        ),
        canReply = comment.canReply,
        isThreadPosterVisible = comment.isFromThreadPoster,
        commentColor = ColorAttribute(
            if (comment.status != CommentStatus.HIDDEN && comment.status != CommentStatus.DELETED) {
                // Only hidden and deleted comments are drawn in the disabled colour. Moderated and
                // other statuses keep full emphasis.
                R.attr.colorHighEmphasis
            } else {
                R.attr.colorDisabled
            }
        ),
        isNewVisible = comment.isNew,
        childrenIsNewVisible = shouldShowRepliesButton && comment.hasNewChildren,
        isNewAnimation = IsNewAnimationModel(
            text = ResourceId(R.string.comment_badge_new),
            color = ColorAttribute(R.attr.userTitleStyleBackground),
            textColorValue = ColorAttribute(R.attr.colorSecondary),
        ),
    )
}

/**
 * Builds one reaction chip. Whether a count is shown, and whether an icon is shown, depend only on
 * count and isUserReaction.
 */
fun toReactionModel(
    reaction: Reaction,
    count: Int,
    isUserReaction: Boolean,
    locale: Locale,
): ReactionModel {
    // Counts of zero or below produce no text.
    val countText: FormattedText? = if (count > 0) {
        // From 1000 up, the full count is grouped with the given locale and passed into the
        // thousands string. For example, 1234 in an English locale becomes "1,234" inside that
        // resource. Lower counts are shown as plain digits.
        if (count >= 1000) {
            ComposeSupport.formatStringRes(
                R.string.comment_reaction_count_thousands,
                NumberFormat.getInstance(locale).format(count)
            )
        } else {
            PlainText(count.toString())
        }
    } else null

    return when (reaction) {
        Reaction.LIKE -> ReactionModel(
            reactionType = Reaction.LIKE,
            count = countText,
            textColorValue = ColorAttribute(R.attr.commentReactionLike),
            iconConfig = when {
                // The icon appears whenever there is a count or the chip is the user's own
                // reaction. Otherwise there is no icon.
                countText != null -> ImageResource(R.drawable.ic_thumb_up, iconDimenRes = R.dimen.row_comment_reaction_icon_size)
                isUserReaction -> ImageResource(R.drawable.ic_thumb_up, iconDimenRes = R.dimen.row_comment_reaction_icon_size)
                else -> null
            },
            title = ResourceId(R.string.comment_reaction_like),
        )
        Reaction.FUNNY -> ReactionModel(
            reactionType = Reaction.FUNNY,
            count = countText,
            textColorValue = ColorAttribute(R.attr.commentReactionFunny),
            iconConfig = when {
                countText != null -> ImageResource(R.drawable.ic_laughing_face, iconDimenRes = R.dimen.row_comment_reaction_icon_size)
                isUserReaction -> ImageResource(R.drawable.ic_laughing_face, iconDimenRes = R.dimen.row_comment_reaction_icon_size)
                else -> null
            },
            title = ResourceId(R.string.comment_reaction_funny),
        )
        Reaction.HELPFUL -> ReactionModel(
            reactionType = Reaction.HELPFUL,
            count = countText,
            textColorValue = ColorAttribute(R.attr.commentReactionHelpful),
            iconConfig = when {
                countText != null -> ImageResource(R.drawable.ic_checkmark, iconDimenRes = R.dimen.row_comment_reaction_icon_size)
                isUserReaction -> ImageResource(R.drawable.ic_checkmark, iconDimenRes = R.dimen.row_comment_reaction_icon_size)
                else -> null
            },
            title = ResourceId(R.string.comment_reaction_helpful),
        )
    }
}

/**
 * This is the single switch between the disabled and medium-emphasis colours, used for the reply,
 * like and overflow controls.
 */
fun toColorModel(isDisabled: Boolean): ColorAttribute =
    ColorAttribute(if (isDisabled) R.attr.colorDisabled else R.attr.colorMediumEmphasis)
