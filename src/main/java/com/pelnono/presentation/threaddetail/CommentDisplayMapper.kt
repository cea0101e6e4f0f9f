/*
 * Turns a RegularComment into the ReplyDisplayModel that the thread detail list renders.
 * buildDisplayModel does all the work: it derives a stable id, an action data holder, a status
 * label, reaction chips sorted by count, the selected reaction and the enabled or disabled
 * colours. The two extension functions only wrap that result or copy it. A highlighted child goes
 * back through toDisplayModel with the same StableIdRegistry, so parent and child share one id
 * registry.
 */
package com.pelnono.presentation.threaddetail

import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R
import app.comment2.RegularComment
import app.compose.widgets.ComposeSupport
import locale.appLocale
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.FormattedText
import app.display.ImageResource
import app.display.ImageUrl
import app.display.PlainText
import app.display.RelativeThenAbsolute
import app.display.ResourceId
import app.display.ResourceReference
import app.paging2.Right
import badge.Badge
import app.display.TextModel
import app.display.DateThreshold
import app.display.FormattedString
import app.display.UserListAvatar
import app.model.AuthState
import app.model.Authenticated
import app.model.ReactionType
import app.list.StableIdRegistry
import app.model.outcome.CommentStatus
import app.threaddetail.IsNewAnimationModel
import app.threaddetail.ReactionModel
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
 * Builds every field from the comment, its author and the viewer's AuthState; isReply only decides
 * whether replyTo is carried into the result.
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
    // A null count is treated as 0. The replies button needs more than one child and an author who
    // is not ignored, so a comment with exactly 1 child shows no button.
    val childrenCount = comment.childrenCount ?: 0
    val user = comment.user
    val shouldShowRepliesButton = !user.ignored && childrenCount > 1
    val locale = appLocale()

    val cm = comment.id
    // A pinned comment is keyed apart from its regular entry
    val stableId = if (isPinnedComment) {
        // With id 42 the key becomes "42 true", which cannot collide with the plain-id key that
        // the same comment uses outside the pinned slot.
        stableIds.getStableIdOf("$cm $isPinnedComment", MainComment::class)
    } else {
        stableIds.getStableIdOf(cm, MainComment::class)
    }

    // Any non-null banner counts, whatever its content.
    val hasModeratorBadge = user.profileUserTypeBanner != null
    // The mapping goes by enum constant name, so valueOf throws IllegalArgumentException if
    // Reaction has no constant of the same name.
    val reaction = comment.userReaction?.let { Reaction.valueOf(it.name) }
    val counters = comment.reactionCounters
    val likeCount = counters.likeCount
    val funnyCount = counters.funnyCount
    val helpfulCount = counters.helpfulCount
    // Feeds seeLikers; counts 0, 0 and 1 already make it true.
    val hasReactions = (likeCount + funnyCount + helpfulCount) > 0

    val richContent = comment.content
    val contentText = richContent.content

    // canReport needs an author who is not ignored, a viewer who is not the author, a reportable
    // comment and no earlier report. A signed-out viewer yields a null id, so that viewer passes
    // the author check. canIgnore is always true for a viewer who is not Authenticated.
    val dataHolder = CommentDisplayModel.DataHolder.Regular(
        threadId = comment.threadId,
        commentId = cm,
        sortValue = threadSortValue,
        threadType = threadType,
        canReply = comment.canReply,
        userId = user.id,
        hasProfileUserTypeBanner = hasModeratorBadge,
        parentCommentId = comment.parentCommentId,
        permalink = comment.permalink,
        likes = comment.likes,
        isEditable = comment.isEditable,
        flags = comment.flags,
        userReaction = reaction,
        username = user.username,
        isUserIgnored = user.ignored,
        seeLikers = hasReactions,
        content = contentText,
        contentKey = RichContentKey(richContent.objectId, richContent.objectType),
        canReport = !user.ignored && (currentUserProfile as? Authenticated)?.userId != user.id && comment.canBeReported && !comment.reported,
        repliedToCommentId = comment.repliedTo?.commentId,
        canIgnore = currentUserProfile !is Authenticated || user.canIgnore,
        welrezoRecommendationId = welrezoRecommendationId,
    )

    // Shows a relative time until the post is a week old, then an absolute date.
    val postedDate = DateDisplayModel(
        comment.postedDateInMilliseconds,
        RelativeThenAbsolute(AbsoluteFormatOptions(true, false, true), DateThreshold.ONE_WEEK)
    )

    val userTypeIcon = user.userTypeIconUrl?.let {
        ImageUrl(it, placeholder = R.drawable.placeholder_circle_16dp, size = R.dimen.user_type_icon_size)
    }
    val userAvatar = ImageUrl(user.iconListUrl, UserListAvatar(false), R.drawable.placeholder_user_circle)
    // Only a Right carries a badge, and its value is cast to Badge, which throws
    // ClassCastException for any other type. A missing small image URI leaves the badge null.
    val bestBadge = (user.bestBadge as? Right<*>)?.let { (it.value as Badge).imageUriSmall }?.let {
        ImageUrl(it, placeholder = R.drawable.ic_badge_blank)
    }

    // The child is mapped with no sort value, as neither pinned nor a reply, so its replyTo is
    // null. Its own highlighted child recurses the same way.
    val replyModel = comment.highlightedChild?.let {
        it.toDisplayModel(stableIds, threadType, null, false, false, currentUserProfile, welrezoRecommendationId)
    }

    val replyText = if (shouldShowRepliesButton) {
        // childrenCount is read raw here, but the guard above needs it to be above 1, so it is
        // non-null at this point.
        FormattedString(R.string.comment_replies_show_replies, PlainText(comment.childrenCount.toString()))
    } else null

    val userIgnoredText = TextModel(
        FormattedString(R.string.comment_ignored_user, PlainText(user.username)),
        ColorAttribute(R.attr.colorDisabled),
        ImageResource(R.drawable.ic_visibility_off, tint = ColorAttribute(R.attr.colorDisabled))
    )

    // Branch order matters: the pinned label wins over moderated or deleted. ACTIVE and HIDDEN get
    // no label, and any other status shows its raw value text with the generic icon.
    val statusText = when {
        isPinnedComment -> TextModel(
            ResourceId(R.string.comment_pinned),
            ColorAttribute(R.attr.colorMediumEmphasis),
            ImageResource(R.drawable.ic_pin_16dp, tint = ColorAttribute(R.attr.colorMediumEmphasis))
        )
        comment.status == CommentStatus.MODERATED -> {
            TextModel(
                ResourceId(R.string.comment_moderated),
                ColorAttribute(R.attr.textColorThreadHeaderModerated),
                ImageResource(R.drawable.ic_lock_clock, tint = ColorAttribute(R.attr.textColorThreadHeaderModerated))
            )
        }
        comment.status == CommentStatus.DELETED -> {
            TextModel(
                ResourceId(R.string.comment_deleted),
                ColorAttribute(R.attr.colorError),
                ImageResource(R.drawable.ic_deleted, tint = ColorAttribute(R.attr.colorError))
            )
        }
        comment.status == CommentStatus.ACTIVE || comment.status == CommentStatus.HIDDEN -> null
        else -> {
            TextModel(
                PlainText(comment.status.value),
                ColorAttribute(R.attr.textColorThreadHeaderModerated),
                ImageResource(R.drawable.ic_generic_status_16dp, tint = ColorAttribute(R.attr.textColorThreadHeaderModerated))
            )
        }
    }

    // sortedWith is stable, so equal counts keep the LIKE, FUNNY, HELPFUL order. Counts 2, 5, 2
    // become FUNNY 5, LIKE 2, HELPFUL 2.
    val sortedReactions = listOf(
        ReactionType.LIKE to likeCount,
        ReactionType.FUNNY to funnyCount,
        ReactionType.HELPFUL to helpfulCount
    ).sortedWith(compareByDescending<Pair<ReactionType, Int>> { it.second }).map {
        Reaction.valueOf(it.first.name) to it.second
    }

    // All three reactions are always listed. A zero count gives no count text and, since
    // isUserReaction is false, no icon.
    val reactionItems = sortedReactions.map { (reactionEnum, count) ->
        toReactionModel(reactionEnum, count, false, locale)
    }

    // The overflow icon is greyed for every status other than ACTIVE.
    val overflowColor = toColorModel(comment.status != CommentStatus.ACTIVE)
    val overflowIcon = ImageResource(R.drawable.ic_more_vertical_24dp, tint = overflowColor)

    // The viewer's own reaction is passed with count 0, so it gets no count text but keeps its
    // icon through isUserReaction. Without a reaction, a neutral like action is shown, disabled
    // when the author is ignored or liking is not allowed.
    val selectedReaction = comment.userReaction?.let {
        toReactionModel(Reaction.valueOf(it.name), 0, true, locale)
    } ?: run {
        val canLikeComment = comment.canLike
        ReactionModel(
            reaction = null,
            countText = null,
            reactionColor = toColorModel(user.ignored || !canLikeComment),
            reactionIcon = ImageResource(R.drawable.ic_like_12dp, tint = toColorModel(user.ignored || !canLikeComment)),
            reactionText = ResourceId(R.string.comment_like_action),
        )
    }

    // Reactions and buttons are hidden for deleted or hidden comments and for ignored authors.
    // Hidden and deleted text also switches to the disabled colour. The new-children marker shows
    // only alongside the replies button.
    return ReplyDisplayModel(
        id = stableId,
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
        replyTo = if (isReply) comment.repliedTo else null,
        showReplyText = replyText,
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
            ImageResource(R.drawable.ic_reply_left, tint = toColorModel(user.ignored || !comment.canReply)),
        ),
        canReply = comment.canReply,
        isThreadPosterVisible = comment.isFromThreadPoster,
        commentColor = ColorAttribute(
            if (comment.status != CommentStatus.HIDDEN && comment.status != CommentStatus.DELETED) {
                R.attr.colorHighEmphasis
            } else {
                R.attr.colorDisabled
            }
        ),
        isNewVisible = comment.isNew,
        childrenIsNewVisible = shouldShowRepliesButton && comment.hasNewChildren,
        isNewAnimation = IsNewAnimationModel(
            text = ResourceId(R.string.comment_badge_new),
            startColor = ColorAttribute(R.attr.userTitleStyleBackground),
            endColor = ColorAttribute(R.attr.colorSecondary),
        ),
    )
}

/**
 * Count text rules: 0 or less gives null, 1 to 999 gives plain digits, and 1000 or more puts the
 * locale-formatted number into the thousands string resource. In an English US locale, 1234 is
 * passed as "1,234".
 */
fun toReactionModel(
    reaction: Reaction,
    count: Int,
    isUserReaction: Boolean,
    locale: Locale,
): ReactionModel {
    val countText: ResourceReference? = if (count > 0) {
        if (count >= 1000) {
            FormattedString(
                R.string.comment_reaction_count_thousands,
                PlainText(NumberFormat.getInstance(locale).format(count))
            )
        } else {
            PlainText(count.toString())
        }
    } else null

    // Each branch pairs a colour, icon and label with its reaction. The icon appears when there is
    // a count or the reaction is the viewer's own, and is null otherwise.
    return when (reaction) {
        Reaction.LIKE -> ReactionModel(
            reaction = Reaction.LIKE,
            countText = countText,
            reactionColor = ColorAttribute(R.attr.commentReactionLike),
            reactionIcon = when {
                countText != null -> ImageResource(R.drawable.ic_thumb_up, size = R.dimen.row_comment_reaction_icon_size)
                isUserReaction -> ImageResource(R.drawable.ic_thumb_up, size = R.dimen.row_comment_reaction_icon_size)
                else -> null
            },
            reactionText = ResourceId(R.string.comment_reaction_like),
        )
        Reaction.FUNNY -> ReactionModel(
            reaction = Reaction.FUNNY,
            countText = countText,
            reactionColor = ColorAttribute(R.attr.commentReactionFunny),
            reactionIcon = when {
                countText != null -> ImageResource(R.drawable.ic_laughing_face, size = R.dimen.row_comment_reaction_icon_size)
                isUserReaction -> ImageResource(R.drawable.ic_laughing_face, size = R.dimen.row_comment_reaction_icon_size)
                else -> null
            },
            reactionText = ResourceId(R.string.comment_reaction_funny),
        )
        Reaction.HELPFUL -> ReactionModel(
            reaction = Reaction.HELPFUL,
            countText = countText,
            reactionColor = ColorAttribute(R.attr.commentReactionHelpful),
            reactionIcon = when {
                countText != null -> ImageResource(R.drawable.ic_checkmark, size = R.dimen.row_comment_reaction_icon_size)
                isUserReaction -> ImageResource(R.drawable.ic_checkmark, size = R.dimen.row_comment_reaction_icon_size)
                else -> null
            },
            reactionText = ResourceId(R.string.comment_reaction_helpful),
        )
    }
}

/**
 * Shared by the overflow, like and reply controls, so every disabled state uses one colour
 * attribute and every enabled state another.
 */
fun toColorModel(isDisabled: Boolean): ColorAttribute =
    ColorAttribute(if (isDisabled) R.attr.colorDisabled else R.attr.colorMediumEmphasis)
