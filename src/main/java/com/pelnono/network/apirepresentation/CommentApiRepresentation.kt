package com.pelnono.network.apirepresentation

import app.comment.PinnedListItem
import app.comment.RegularComment
import app.comment.RegularListItem
import app.threads.list.Default
import outcome.BuildType
import app.paging2.Left
import app.paging2.Marker
import reaction.Reaction2
import richcontent.RichContentParser
import app.usecase.DelayProvider
import java.util.concurrent.TimeUnit

private const val TAG = "CommentApiRepresentation"


/**
 * A list is valid only if every comment is valid and the additional data agrees with it. With no
 * additional data, only an empty list passes. For example, a list of two comments with null
 * additional data is invalid.
 */
internal fun List<CommentApiRepresentation>.isValid(representation: CommentAdditionalDataApiRepresentation?): Boolean =
    all(CommentApiRepresentation::isValid) &&
        representation?.isValid(comments = this) ?: isEmpty()

internal fun CommentApiRepresentation.toData(
    contextItemApiRepresentation: CommentListingContextApiRepresentation.ContextItemApiRepresentation,
    timeProvider: Marker,
    userFlagsProvider: DelayProvider,
    richContentParser: RichContentParser,
    threadId: Long,
    depth: Int
): RegularListItem = RegularListItem(
    item = toData(
        timeProvider = timeProvider,
        userFlagsProvider = userFlagsProvider,
        richContentParser = richContentParser,
        threadId = threadId,
        depth = depth
    ),
    itemPosition = Default(contextItemApiRepresentation.sortValue)
)

internal fun CommentApiRepresentation.toData(
    contextItemApiRepresentation: PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation,
    timeProvider: Marker,
    userFlagsProvider: DelayProvider,
    richContentParser: RichContentParser,
    threadId: Long,
    depth: Int
): PinnedListItem = PinnedListItem(
    item = toData(
        timeProvider = timeProvider,
        userFlagsProvider = userFlagsProvider,
        richContentParser = richContentParser,
        threadId = threadId,
        depth = depth
    ),
    itemPosition = Default(contextItemApiRepresentation.sortValue)
)

/**
 * Status and any user reaction must match a known value. The toData mapping below depends on this,
 * since first and findStatusByValue expect a match. Any highlighted child is validated
 * recursively.
 */
internal fun CommentApiRepresentation.isValid(): Boolean =
    BuildType.statusValues.any { status == it.value } &&
        user.isValid() &&
        highlightedChild?.isValid() ?: true &&
        userReaction?.let { reaction -> Reaction2.reactionValues.any { reaction == it.value } } ?: true

internal fun CommentApiRepresentation.toData(
    timeProvider: Marker,
    userFlagsProvider: DelayProvider,
    richContentParser: RichContentParser,
    threadId: Long,
    depth: Int
): RegularComment {
    return RegularComment(
        id = id,
        parentId = parentId,
        publishedDateInMilliseconds = TimeUnit.SECONDS.toMillis(1L) * postedDateInSeconds,
        updatedDateInMilliseconds = updatedDateInSeconds?.let { epoch ->
            TimeUnit.SECONDS.toMillis(1L) * epoch
        } ?: 0L,
        depth = depth,
        status = BuildType.findStatusByValue(status),
        likesAndHelpful = reactionCounters.let { reactions ->
            reactions.like + reactions.helpful + reactions.funny
        },
        isEditable = isEditable ?: false,
        canBeLiked = canLike ?: true,
        reactionCounters = reactionCounters.toData(),
        userReaction = userReaction?.let { givenReaction ->
            Reaction2.reactionValues.first { it.value == givenReaction }
        },
        permalink = permalink,
        richContent = richContentParser.parse(3, id, threadId, contentUnformatted),
        user = user.toData(
            timeProvider = timeProvider,
            userFlagsProvider = userFlagsProvider
        ),
        childrenCount = childrenCount,
        highlightedChild = highlightedChild?.toData(
            timeProvider = timeProvider,
            userFlagsProvider = userFlagsProvider,
            richContentParser = richContentParser,
            threadId = threadId,
            depth = depth
        ),
        replyTo = repliedTo?.toData(),
        canReply = canReply ?: false,
        canReplyWithoutInput = Left(Unit),
        isUnread = isNew ?: false,
        hasNewChildren = hasNewChildren ?: false,
        canBeReported = canBeReported ?: false,
        reported = reported ?: false,
        threadId = threadId
    )
}
