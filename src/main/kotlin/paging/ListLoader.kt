package paging

import app.comment2.CommentListPager
import app.comment2.PaginateCommentListParams
import app.feed.model.ActivityQuery
import app.feed.model.ActivityRequest
import app.model.ActionState
import app.model.outcome.Outcome
import app.paging2.AbstractTask

/**
 * The comment replies screen's next-page step (the collector's list loader): the page of list [Outcome]
 * after the last shown comment's sort value, through the list pager (merged into the stored list).
 */
class ListLoader(private val pager: CommentListPager) {
    suspend fun loadNextPage(listId: Outcome, lastSortValue: ActivityQuery): AbstractTask =
        pager.paginate(PaginationRequest(ActivityRequest(ActionState.END, lastSortValue), PaginateCommentListParams(listId)))
}
