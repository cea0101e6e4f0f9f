/*
 * Loads one page of a comment list from the repository. It requests the end page when the page
 * state is ActionState.END, and it passes the previous page along. Failures get the same cleanup
 * as in gap fetching: a missing thread is deleted locally, or a missing comment is deleted and its
 * list refreshed, before the error is returned.
 */
package app.comment2

import app.model.ActionState
import paging.PaginationRequest
import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.CommentNotFound
import app.state.ThreadNotFound

class CommentListPager(
    private val repository: CommentRepository,
    private val pager: ThreadRepositoryImpl,
) {
    suspend fun paginate(args: PaginationRequest<PaginateCommentListParams>): AbstractTask {
        val request = args.params
        return repository.loadPageFrom(
            request.listId,
            true,
            args.request.page == ActionState.END,
            args.request.previousPage,
        ).run {
            when (this) {
                is Failure -> {
                    val error = this.value
                    // Some errors need local follow-up work before the failure is reported.
                    when (error) {
                        is ThreadNotFound -> pager.deleteLocalThread(request.listId.threadId)
                        is CommentNotFound -> {
                            // Without a comment id in the list key, the cleanup is skipped and the
                            // error is returned directly.
                            val id = request.listId.id ?: return Failure(error)
                            repository.deleteComment(request.listId.threadId, id)
                            repository.refreshComments(request.listId)
                        }
                        else -> {}
                    }
                    Failure(error)
                }
                is Success -> this
            }
        }
    }
}
