/*
 * Reports a comment through the repository and passes a success through unchanged. A failure is
 * returned as a new Failure holding the same error. When that error is CommentNotFound,
 * runLocalLookup first runs for the thread and comment.
 */
package app.report

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import repository.CommentRepository
import app.state.CommentNotFound

import javax.inject.Inject

/**
 * A use case for reporting a comment.
 */
class ReportCommentUseCase @Inject constructor(val repository: CommentRepository) {
    suspend fun reportComment(params: ReportCommentParams): AbstractTask {
        // The threadId is used only by the not-found lookup below.
        val reportResult = repository.reportComment(params.commentId, params.reportType, params.reason, params.url)
        return when (reportResult) {
            is Success -> reportResult
            is Failure -> {
                val error = reportResult.value
                if (error is CommentNotFound) {
                    repository.runLocalLookup(params.threadId, params.commentId)
                }
                // The caller gets the original error whether or not the lookup ran.
                Failure(error)
            }
        }
    }
}
