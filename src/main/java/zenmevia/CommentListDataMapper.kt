/*
 * Turns a fetched comment page and its listing context into a CommentList. toCommentListData picks
 * a sort direction from the resolved sort entry and hands off to toCommentListDataWithSortOrder.
 * That function pairs each comment and pinned comment with its context item by id, and converts
 * the main comment and thread alongside.
 */
package zenmevia

import app.comment.CommentList
import app.model.CommentSort
import app.model.SortDirection
import com.pelnono.network.apirepresentation.toData
import format.NumberFormatter
import kotlin.NoWhenBranchMatchedException
import paging.CommentPageCursors
import app.wrappers.RichContentParserFactory
import time.Clock
import userflags.UserFlagsProvider

/**
 * Derives the direction from commentListingContext.sortBy, whereas toCommentListDataWithSortOrder
 * takes it as an argument.
 */
fun CommentListAndAdditionalData.toCommentListData(
        timeProvider: Clock,
        userFlagsProvider: UserFlagsProvider,
        numberFormatter: NumberFormatter,
        richContentParserFactory: RichContentParserFactory,
        commentPageCursors: CommentPageCursors?
): CommentList {
    // Only the first sort order lists comments in descending order, the three others ascending
    val sortDirection = when (CommentSort.findActionByValue(commentListingContext.sortBy).ordinal) {
        // Branching is on ordinal, so reordering CommentSort entries changes which sort is
        // descending; an entry at ordinal 2, for example, gets ASCENDING, and any ordinal past 3
        // throws NoWhenBranchMatchedException.
        0 -> SortDirection.DESCENDING
        1, 2, 3 -> SortDirection.ASCENDING
        else -> throw NoWhenBranchMatchedException()
    }
    return toCommentListDataWithSortOrder(timeProvider, userFlagsProvider, numberFormatter, richContentParserFactory, commentPageCursors, sortDirection)
}

fun CommentListAndAdditionalData.toCommentListDataWithSortOrder(
        timeProvider: Clock,
        userFlagsProvider: UserFlagsProvider,
        numberFormatter: NumberFormatter,
        richContentParserFactory: RichContentParserFactory,
        commentPageCursors: CommentPageCursors?,
        sortDirection: SortDirection
): CommentList {
    // Fetched once and shared by every toData call below, including the main comment in both
    // branches.
    val badgeDatabase = richContentParserFactory.getBadgeDatabaseHolder()
    // Resolved again from sortBy, independently of the sortDirection passed in.
    val sortById = CommentSort.findActionByValue(commentListingContext.sortBy)
    // An empty page yields no cursors and no pinned comments, even when pinnedComments or
    // commentPageCursors are set; mainComment and thread are still converted.
    return if (comments.isEmpty()) {
        CommentList(
                sortById = sortById, sortDirection = sortDirection, comments = emptyList(), pinnedComments = emptyList(),
                previousCursor = null, nextCursor = null,
                mainComment = mainComment?.toData(timeProvider, userFlagsProvider, badgeDatabase, mainComment.threadId, 0),
                thread = thread?.toData(timeProvider, numberFormatter, userFlagsProvider)
        )
    } else {
        // If contextItems repeats a commentId, associateBy keeps the last item for it.
        val contextByCommentId = commentListingContext.contextItems.associateBy { it.commentId }
        // Output order follows the API comment list, not the context items; one comment without a
        // matching context item aborts the whole mapping with IllegalStateException.
        val comments = comments.map { apiRepresentation ->
            val contextItem = contextByCommentId[apiRepresentation.id]
                    ?: throw IllegalStateException("no context item for comment ${apiRepresentation.id}")
            apiRepresentation.toData(contextItem, timeProvider, userFlagsProvider, badgeDatabase, apiRepresentation.threadId, 0)
        }
        // Null pinnedComments becomes an empty list; a non-null list requires
        // pinnedCommentListingContext, otherwise the !! throws NullPointerException.
        val pinnedComments = pinnedComments?.let {
            val pinnedCommentListingContext = pinnedCommentListingContext!!
            val pinnedContextByCommentId = pinnedCommentListingContext.contextItems.associateBy { it.commentId }
            it.map { apiRepresentation ->
                val contextItem = pinnedContextByCommentId[apiRepresentation.id]
                        ?: throw IllegalStateException("no context item for pinned comment ${apiRepresentation.id}")
                apiRepresentation.toData(contextItem, timeProvider, userFlagsProvider, badgeDatabase, apiRepresentation.threadId, 0)
            }
        } ?: emptyList()
        // Both cursors come from commentPageCursors and are null when it is null.
        CommentList(
                sortById = sortById, sortDirection = sortDirection, comments = comments, pinnedComments = pinnedComments,
                previousCursor = commentPageCursors?.previousCommentId, nextCursor = commentPageCursors?.nextCommentId,
                mainComment = mainComment?.toData(timeProvider, userFlagsProvider, badgeDatabase, mainComment.threadId, 0),
                thread = thread?.toData(timeProvider, numberFormatter, userFlagsProvider)
        )
    }
}
