/*
 * Requests the thread's regular comment list for one sort order and decides whether the request
 * forces a refresh. The result is wrapped in a ReminderFlow whose collector is bound to the view
 * model.
 */
package app.threaddetail

import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2
import kotlin.jvm.internal.Ref

internal suspend fun loadCommentsForSort(skipRefresh: Boolean, commentId: Long?, keepLoaded: Boolean, lastSortBy: Ref.ObjectRef<CommentSortBy?>, threadDetailViewModel: ThreadDetailViewModel2, threadId: Long, commentSortBy: CommentSortBy): ReminderFlow {
    // Refreshes unless skipped; with a comment id or keepLoaded set, only when a previous sort order differs.
    val refresh = !skipRefresh && (!(commentId != null || keepLoaded) || (lastSortBy.element != null && lastSortBy.element != commentSortBy));
    val comments = threadDetailViewModel.getPepperCommentList.d(PepperCommentListParams(RegularThreadRequest(CommentFilter.REGULAR, toSortParameter(commentSortBy), threadId)), refresh);
    // The order is stored after the request, so the next call compares against this order.
    lastSortBy.element = commentSortBy;
    return ReminderFlow(CommentListCollector(comments, null, threadDetailViewModel), 2);
}
