/*
 * Fetches a comment list with the flag set to true and passes success through unchanged. On some
 * failures, it updates the stored comments before reporting the error.
 */
package app.comment2

import repository.CommentRepository
import app.paging2.AbstractTask
import fetcher.CommentListFetcher
import app.paging2.Failure
import app.paging2.Success
import app.state.CommentNotFound
import app.state.DefaultError
import app.state.LocalOnlyError

class ChannelStateUpdater(private val gateway: CommentRepository) {

    suspend fun updateChannelState(
        params: FetchCommentReplyListParams): AbstractTask {

        return when (val call = CommentListFetcher.fetch(gateway, params.listId, true)) {
            is Success -> {
                call
            }
            is Failure -> {
                val error = call.value
                when (error) {
                    is LocalOnlyError -> {
                        // A LocalOnlyError triggers a refresh of the list, but the caller receives
                        // a DefaultError instead of the original error.
                        gateway.refreshComments(params.listId)
                        Failure(DefaultError())
                    }
                    is CommentNotFound -> {
                        // For a missing comment, the entry is deleted by thread and parent comment
                        // id. The list is then refreshed, and CommentNotFound is passed on to the
                        // caller.
                        gateway.deleteComment(params.listId.threadId, params.listId.parentCommentId)
                        gateway.refreshComments(params.listId)
                        Failure(error)
                    }
                    else -> call
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
