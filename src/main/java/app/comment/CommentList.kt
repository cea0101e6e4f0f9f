/*
 * Holds one loaded page of comments together with its pinned entries, the ids of the neighbouring
 * pages, and an optional parent comment and thread, and picks the page's anchor item according to
 * the local sort direction.
 */
package app.comment

import app.comment2.Regular
import app.model.CommentSort
import app.model.SortDirection
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import app.common.user.RegularThread

data class CommentList(
    val sortBy: CommentSort,
    val localDataSortOrder: SortDirection,
    val comments: List<RegularListItem>,
    val pinnedComments: List<RegularListItem>,
    val previousCommentId: Long?,
    val nextCommentId: Long?,
    val parentComment: Regular?,
    val thread: RegularThread?,
) {
    /**
     * An empty list yields Failure, so first() and last() are never called on it; pinnedComments
     * play no part in the choice.
     */
    fun getLocalPosition(): AbstractTask =
        if (comments.isEmpty()) {
            Failure(DefaultError())
        } else {
            Success(
                when (localDataSortOrder) {
                    SortDirection.ASCENDING -> comments.first()
                    SortDirection.DESCENDING -> comments.last()
                },
            )
        }
}
