/*
 * Unlikes one additional-info entry on a thread for an authenticated user. A failed authentication
 * check is returned as it is, and a false value becomes Failure(NoIgnoredUser). A repository
 * failure holds an either-style value. Left holds errors that may trigger local cleanup and are
 * then wrapped in a new Failure. Right holds already-liked or already-unliked conflicts, which are
 * resolved by refetching the thread model.
 */
package app.forum

import app.database.DataSourceRepository
import app.database.DeleteMessagesTransaction
import feedback.errors.AdditionalInfoAlreadyLiked
import feedback.errors.AdditionalInfoAlreadyUnliked
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.AdditionalInfoNotFound
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import app.storage.runOnStore
import usecase.IsUserAuthenticatedUseCase

class UnlikeThreadAdditionalInfoUseCase(
    private val repository: ThreadRepositoryImpl,
    private val isUserAuthenticated: IsUserAuthenticatedUseCase
) {
    suspend fun unlikeThreadAdditionalInfo(request: UnlikeThreadAdditionalInfoUseCaseParams): AbstractTask {
        return when (val result = isUserAuthenticated()) {
            is Success -> {
                if (!(result.value as Boolean)) {
                    Failure(NoIgnoredUser)
                } else {
                    when (val result = repository.unlikeThreadAdditionalInfo(
                        request.threadId,
                        request.infoId
                    )) {
                        is Success -> result
                        is Failure -> {
                            // The failure value must be a Left or a Right; anything else throws
                            // NoWhenBranchMatchedException.
                            when (val error = result.value) {
                                is Left<*> -> {
                                    // Thread-not-found errors drop the local thread and info-not-found errors drop
                                    // the user's messages; other Left errors need no cleanup.
                                    when (val error = error.value) {
                                        is ThreadNotFound -> {
                                            repository.deleteLocalThread(request.threadId)
                                        }
                                        is AdditionalInfoNotFound -> {
                                            // The info id with a null second argument forms a
                                            // message-deletion transaction, cast unchecked to a
                                            // store block and applied by runOnStore to the
                                            // repository's local store.
                                            @Suppress("UNCHECKED_CAST") runOnStore(
                                                DeleteMessagesTransaction(request.infoId, null)
                                                    as suspend (DataSourceRepository) -> Unit,
                                                repository.localDataStore
                                            )
                                        }
                                        else -> {
                                        }
                                    }
                                    // The error unwrapped from the Left is what gets wrapped
                                    // again. For example, a Left holding ThreadNotFound yields
                                    // Failure(ThreadNotFound) after the local thread is deleted.
                                    Failure(error)
                                }
                                is Right<*> -> {
                                    // Only the two conflict errors are handled; any other Right
                                    // value throws NoWhenBranchMatchedException.
                                    when (val error = error.value) {
                                        is AdditionalInfoAlreadyLiked,
                                        is AdditionalInfoAlreadyUnliked -> {
                                            // Either conflict error triggers a refetch of the
                                            // thread model. A fetch Failure is returned in place
                                            // of the conflict error, and a result that is neither
                                            // Success nor Failure throws.
                                            val fetchThreadResult =
                                                repository.fetchThreadModel(request.threadId)
                                            when (val fetchThreadResult = fetchThreadResult) {
                                                is Success -> {
                                                    val pepperThread = fetchThreadResult.value
                                                    // A successful refetch turns an already-liked or
                                                    // already-unliked conflict into a plain success for
                                                    // the caller.
                                                    Success(Unit)
                                                }
                                                is Failure ->
                                                    fetchThreadResult
                                                else -> throw NoWhenBranchMatchedException()
                                            }
                                        }
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            is Failure -> result
        }
    }
}
