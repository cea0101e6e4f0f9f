package fetcher

import app.comment.RegularThreadCommentsFetchLambda
import app.comment.ReplyThreadCommentsFetchLambda
import app.model.outcome.Outcome
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.paging2.AbstractTask
import repository.CommentRepository

/**
 * Loads a comment list from its start: the first page of the thread's comments (in the list's order)
 * or of the parent comment's replies, [markAsSeen] sent with the call, the page replacing what the
 * list held in the comment store (CommentRepository.processCommand).
 */
object CommentListFetcher {
    suspend fun fetch(repository: CommentRepository, listId: Outcome, markAsSeen: Boolean): AbstractTask =
        repository.processCommand(listId, true, false, null) {
            when (listId) {
                is RegularThreadRequest -> RegularThreadCommentsFetchLambda(repository, listId, markAsSeen)()
                is ReplyThreadRequest -> ReplyThreadCommentsFetchLambda(repository, listId, markAsSeen)()
                else -> throw NoWhenBranchMatchedException()
            }
        }
}
