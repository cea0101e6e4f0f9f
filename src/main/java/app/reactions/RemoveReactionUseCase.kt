/*
 * Removes the user's reaction from a comment and follows the same steps as AddReactionUseCase.
 * First it checks authentication, then it calls the repository, then it unpacks a failure as a
 * Left global error or a Right reaction error. A missing comment triggers a local lookup and still
 * fails. Limit or rate errors trigger refreshLimited, and a successful refresh produces a success
 * value.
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

class RemoveReactionUseCase(
    private val remoteDataSource: IsUserAuthenticatedUseCase,
    private val repository: CommentRepository,
) {
    suspend fun removeReaction(params: RemoveReactionParams): AbstractTask {
        // Unauthenticated users (a value other than true) get Failure(NoIgnoredUser) before the
        // repository is called.
        when (val result = remoteDataSource.invoke()) {
            is Success -> if (result.value != true) return Failure(NoIgnoredUser)
            is Failure -> return result
        }

        return when (val result = repository.removeReaction(params.commentId, params.ocularContext)) {
            is Success -> result
            is Failure -> when (val error = result.value as app.paging2.ErrorResult<*, *>) {
                is Left<*> -> when (val globalError = error.value) {
                    is CommentNotFound -> {
                        // The thread and comment are looked up locally, the lookup's result is
                        // discarded, and CommentNotFound is returned as the failure.
                        repository.runLocalLookup(params.threadId, params.commentId)
                        Failure(globalError)
                    }
                    else -> Failure(globalError)
                }
                is Right<*> -> when (error.value as app.feedback.errors.ReactionError) {
                    // Both errors share one path: a successful refreshLimited yields Success(1),
                    // and a failed refresh is returned as its own Failure.
                    LimitExceededError, RateLimitedError -> when (val comment = repository.refreshLimited(params.commentId)) {
                        is Success -> Success(1)
                        is Failure -> comment
                    }
                }
            }
        }
    }
}
