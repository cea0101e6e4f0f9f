/*
 * Fills a gap in a comment list by first asking the repository for the bound on the far side of
 * the gap, then loading thread or reply comments between that bound and the gap item's own sort
 * value. The third argument to both calls is true for a bottom gap and false for a top gap. On
 * failure, a missing thread is deleted locally, or a missing comment is deleted and its list
 * refreshed, and then the error is returned.
 */
package app.comment2

import app.listing.ListItem
import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.feed.model.ActivityQuery
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.CommentNotFound
import app.state.ThreadNotFound

class CommentFetcher(
    private val repository: CommentRepository,
    private val pager: ThreadRepositoryImpl,
) {
    /**
     * req must be a BottomGapItem or TopGapItem whose list key is a thread or reply request. Any
     * other combination still runs the bound lookup, then throws NoWhenBranchMatchedException if
     * that lookup succeeds.
     */
    suspend fun fetch(req: ListItem): AbstractTask {
        // A failure while resolving the query is passed on unchanged.
        val query = when (val result = repository.findGapBound(req.listKey(), req.sortValue(), req is BottomGapItem)) {
            is Success -> result.value
            is Failure -> return Failure(result.value)
        }
        // For a bottom gap the range runs from the item's sort value to the found bound, and for a
        // top gap it runs from the bound to the sort value. The bound is cast to a nullable
        // ActivityQuery, so a null bound passes through.
        val result = when (val outcome = req.listKey()) {
            is RegularThreadRequest -> when (req) {
                is BottomGapItem -> repository.loadThreadComments(
                    outcome,
                    true,
                    true,
                    start = req.sortValue(),
                    end = query as ActivityQuery?,
                )
                is TopGapItem -> repository.loadThreadComments(
                    outcome,
                    true,
                    false,
                    start = query as ActivityQuery?,
                    end = req.sortValue(),
                )
                else -> throw NoWhenBranchMatchedException()
            }
            is ReplyThreadRequest -> when (req) {
                is BottomGapItem -> repository.loadReplyComments(
                    outcome,
                    true,
                    true,
                    start = req.sortValue(),
                    end = query as ActivityQuery?,
                )
                is TopGapItem -> repository.loadReplyComments(
                    outcome,
                    true,
                    false,
                    start = query as ActivityQuery?,
                    end = req.sortValue(),
                )
                else -> throw NoWhenBranchMatchedException()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return when (result) {
            is Success -> result
            is Failure -> {
                val error = result.value
                // Some errors need local follow-up work before the failure is reported.
                when (error) {
                    is ThreadNotFound -> pager.deleteLocalThread(req.listKey().threadId)
                    is CommentNotFound -> {
                        // A list key with no comment id cannot name the comment to delete, so the
                        // failure is returned at once without cleanup.
                        val id = req.listKey().id ?: return Failure(error)
                        repository.deleteComment(req.listKey().threadId, id)
                        repository.refreshComments(req.listKey())
                    }
                    else -> {}
                }
                // The original error is returned even after cleanup, so callers still see the
                // failure.
                Failure(error)
            }
        }
    }
}
