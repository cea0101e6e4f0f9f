/*
 * Adds a reaction to a comment, but only after confirming that the user is authenticated. A
 * repository failure is unpacked as an ErrorResult, where Left holds a global error and Right
 * holds a reaction-specific error. CommentNotFound triggers a local lookup of the thread and
 * comment, and the error is still returned. Limit or rate errors trigger a refresh instead.
 */
package app.reactions

import app.feedback.errors.LimitExceededError
import app.feedback.errors.RateLimitedError
import repository.CommentRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.CommentNotFound
import app.state.NoIgnoredUser
import usecase.IsUserAuthenticatedUseCase

class AddReactionUseCase(
    private val remoteDataSource: IsUserAuthenticatedUseCase,
    private val repository: CommentRepository,
) {
    suspend fun addReaction(params: AddReactionParams): AbstractTask {
        // A Success whose value is not exactly true, such as false or null, becomes
        // Failure(NoIgnoredUser). A Failure from the check is returned unchanged.
        when (val result = remoteDataSource.invoke()) {
            is Success -> if (result.value != true) return Failure(NoIgnoredUser)
            is Failure -> return result
        }

        return when (val result = repository.addReactionAsync(params.commentId, params.reaction, params.ocularContext)) {
            is Success -> result
            is Failure -> when (val error = result.value as app.paging2.ErrorResult<*, *>) {
                is Left<*> -> when (val globalError = error.value) {
                    is CommentNotFound -> {
                        // The lookup runs before the failure is returned, and its own result is
                        // ignored.
                        repository.runLocalLookup(params.threadId, params.commentId)
                        Failure(globalError)
                    }
                    else -> Failure(globalError)
                }
                is Right<*> -> when (error.value as app.feedback.errors.ReactionError) {
                    // If refreshLimited succeeds, the caller gets Success(1) instead of the
                    // original error. If it fails, its Failure is returned.
                    LimitExceededError, RateLimitedError -> when (val comment = repository.refreshLimited(params.commentId)) {
                        is Success -> Success(1)
                        is Failure -> comment
                    }
                }
            }
        }
    }
}
