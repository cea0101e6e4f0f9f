/*
 * Checks decoded comment API objects and maps them into the app's comment models. isValid compares
 * the status and reaction codes against the CommentStatus and ReactionType entries. It must pass
 * before toData runs, because toData looks the same codes up with first, which throws when nothing
 * matches. Both list-item overloads wrap the RegularComment from the base toData with their
 * context item's sortValue.
 */
package com.pelnono.network.apirepresentation

import app.comment.PinnedListItem
import app.comment.RegularComment
import app.comment.RegularListItem
import app.threads.list.Default
import app.model.outcome.CommentStatus
import app.paging2.Left
import app.paging2.Marker
import app.model.ReactionType
import richcontent.RichContentParser
import app.usecase.UserFlagsProvider
import java.util.concurrent.TimeUnit

private const val TAG = "CommentApiRepresentation"


/**
 * True only when every comment passes its own check and the additional data accepts this list. The
 * elvis binds before the &&, so when that data is null only an empty list counts as valid.
 */
internal fun List<CommentApiRepresentation>.isValid(representation: CommentAdditionalDataApiRepresentation?): Boolean =
    all(CommentApiRepresentation::isValid) &&
        representation?.isValid(comments = this) ?: isEmpty()

/**
 * The comment is converted with the same arguments as the base toData, and the context's sortValue
 * is wrapped in Default; the pinned overload below does the same for PinnedListItem.
 */
internal fun CommentApiRepresentation.toData(
    contextItemApiRepresentation: CommentListingContextApiRepresentation.ContextItemApiRepresentation,
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    richContentParser: RichContentParser,
    threadId: Long,
    depth: Int
): RegularListItem = RegularListItem(
    comment = toData(
        timeProvider = timeProvider,
        userFlagsProvider = userFlagsProvider,
        richContentParser = richContentParser,
        threadId = threadId,
        depth = depth
    ),
    sortValue = Default(contextItemApiRepresentation.sortValue)
)

internal fun CommentApiRepresentation.toData(
    contextItemApiRepresentation: PinnedCommentListingContextApiRepresentation.ContextItemApiRepresentation,
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    richContentParser: RichContentParser,
    threadId: Long,
    depth: Int
): PinnedListItem = PinnedListItem(
    comment = toData(
        timeProvider = timeProvider,
        userFlagsProvider = userFlagsProvider,
        richContentParser = richContentParser,
        threadId = threadId,
        depth = depth
    ),
    sortValue = Default(contextItemApiRepresentation.sortValue)
)

/**
 * Elvis binds tighter than &&, so an absent highlighted child or user reaction counts as valid,
 * while a present one must pass its own check. status must equal some CommentStatus value exactly.
 */
internal fun CommentApiRepresentation.isValid(): Boolean =
    CommentStatus.entries.any { status == it.value } &&
        user.isValid() &&
        highlightedChild?.isValid() ?: true &&
        userReaction?.let { reaction -> ReactionType.entries.any { reaction == it.value } } ?: true

/**
 * Precondition: isValid returned true, otherwise the status or reaction lookups throw
 * NoSuchElementException. The highlighted child is converted recursively with the same threadId
 * and depth.
 */
internal fun CommentApiRepresentation.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    richContentParser: RichContentParser,
    threadId: Long,
    depth: Int
): RegularComment {
    // Seconds are multiplied by 1000, so posted 90 gives 90_000 ms; an absent update time becomes
    // 0. likes is like + helpful + funny, so 2, 1 and 0 give 3. Missing booleans default to false
    // except canLike, which defaults to true.
    return RegularComment(
        id = id,
        parentCommentId = parentId,
        postedDateInMilliseconds = TimeUnit.SECONDS.toMillis(1L) * postedDateInSeconds,
        updatedDateInMilliseconds = updatedDateInSeconds?.let { epoch ->
            TimeUnit.SECONDS.toMillis(1L) * epoch
        } ?: 0L,
        flags = depth,
        status = CommentStatus.entries.first { it.value == status },
        likes = reactionCounters.let { reactions ->
            reactions.like + reactions.helpful + reactions.funny
        },
        isEditable = isEditable ?: false,
        canLike = canLike ?: true,
        reactionCounters = reactionCounters.toData(),
        userReaction = userReaction?.let { givenReaction ->
            ReactionType.entries.first { it.value == givenReaction }
        },
        permalink = permalink,
        content = richContentParser.parse(3, id, threadId, contentUnformatted),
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
        repliedTo = repliedTo?.toData(),
        canReply = canReply ?: false,
        isFromThreadPoster = false,
        isNew = isNew ?: false,
        hasNewChildren = hasNewChildren ?: false,
        canBeReported = canBeReported ?: false,
        reported = reported ?: false,
        threadId = threadId
    )
}
