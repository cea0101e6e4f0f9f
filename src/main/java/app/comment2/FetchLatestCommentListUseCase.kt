/*
 * Fetches the newest comments of a regular thread and hands the repository's task back to the
 * caller. processCommand receives a CommentListFetchLambda built on the same repository and
 * request as its main-thread operation. The command removes overflow and does not mark comments as
 * seen. Success returns as is. A failure is rebuilt around its original error, and when that error
 * is ThreadNotFound the local thread is deleted first.
 */
package app.comment2

import app.comment.CommentListFetchLambda
import app.gallery3.ThreadRepositoryImpl
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.ThreadNotFound

class FetchLatestCommentListUseCase(
    private val commentRepository: CommentRepository,
    private val threadRepository: ThreadRepositoryImpl,
) {
    suspend fun execute(params: FetchLatestCommentListParams): AbstractTask {
        val listId = params.listId
        val fetchLambda = CommentListFetchLambda(
            repository = commentRepository,
            request = listId,
            subscribeOnMainThread = true,
        )
        val fetchTask = commentRepository.processCommand(
            request = listId,
            shouldRemoveOverflow = true,
            shouldMarkAsSeen = false,
            minDelayMs = null,
            operationForMain = fetchLambda,
        )
        return when (fetchTask) {
            is Success -> fetchTask
            is Failure -> {
                val error = fetchTask.value
                // A ThreadNotFound failure deletes the local thread copy before the same
                // error is returned; other failures leave local data alone.
                if (error is ThreadNotFound) {
                    threadRepository.deleteLocalThread(listId.threadId)
                }
                // Wraps the same error in a new Failure, so callers see ThreadNotFound whether or
                // not the local delete ran.
                Failure(error)
            }
        }
    }
}
