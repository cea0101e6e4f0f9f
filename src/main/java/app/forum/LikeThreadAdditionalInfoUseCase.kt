/*
 * Runs a like request for one additional info of a thread and returns an AbstractTask. The sign-in
 * check runs first, and only a Success carrying true reaches the repository. A remote Failure
 * holds either a Left or a Right. A Left carries a GlobalError, which may clear the local thread
 * or the info's stored messages before it is returned as a Failure. A Right with the already-liked
 * or already-unliked error leads to a thread reload. Result shapes outside these branches throw
 * NoWhenBranchMatchedException.
 */
package app.forum

import app.common.user.PepperThread
import app.database.DataSourceRepository
import app.database.DeleteMessagesTransaction
import app.storage.runOnStore
import feedback.errors.AdditionalInfoAlreadyLiked
import feedback.errors.AdditionalInfoAlreadyUnliked
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.AccountNotAuthenticated
import app.state.AdditionalInfoNotFound
import app.state.GlobalError
import app.state.ThreadNotFound
import javax.inject.Inject
import usecase.IsUserAuthenticatedUseCase

/**
 * Checks sign-in first, then likes an additional info of a thread, clearing local data
 * when the remote error says it is stale.
 */
class LikeThreadAdditionalInfoUseCase @Inject constructor(
    private val repository: ThreadRepositoryImpl,
    isUserAuthenticated: IsUserAuthenticatedUseCase
) {
    private val isUserAuthenticated: IsUserAuthenticatedUseCase = isUserAuthenticated

    /**
     * Returns one of three things: the repository's Success as is, Success(Unit) when the like
     * state already matched and the reload worked, or a Failure. An auth result that is not a
     * Success is passed through unchanged.
     */
    suspend fun likeThreadAdditionalInfo(pair: LikeThreadAdditionalInfoUseCaseParams): AbstractTask {
        val userResult = isUserAuthenticated()
        return if (userResult is Success) {
            // The auth Success must hold a Boolean; any other value fails the cast with
            // ClassCastException.
            val isAuthenticated = userResult.value as Boolean
            if (isAuthenticated) {
                val additionalInfoResult = repository.likeThreadAdditionalInfo(
                    pair.threadId,
                    pair.additionalInfoId
                )
                when(additionalInfoResult) {
                    is Success -> {
                       additionalInfoResult
                    }

                    is Failure -> {
                        val error = additionalInfoResult.value
                        // A Failure wraps a Left or a Right; any other payload throws.
                        when(error) {
                            is Left<*> -> {
                                val remoteError = error.value as GlobalError
                                // This when is used as a statement, so GlobalError kinds other
                                // than the two below leave local data untouched and still fall
                                // through to the Failure.
                                when(remoteError) {
                                    is ThreadNotFound -> {
                                        // A thread-not-found error drops the whole local thread, so the next
                                        // read has to reload it.
                                        repository.deleteLocalThread(pair.threadId)
                                    }
                                    is AdditionalInfoNotFound -> {
                                        // The store transaction gets the additional info id with a
                                        // null second argument and runs against the repository's
                                        // local data store.
                                        @Suppress("UNCHECKED_CAST") runOnStore(DeleteMessagesTransaction(pair.additionalInfoId, null) as suspend (DataSourceRepository) -> Unit, repository.localDataStore)
                                    }
                                }
                                // This Failure is built only after the cleanup above has finished.
                                Failure(remoteError)
                            }
                            is Right<*> -> {
                                // Only the two like-state errors are handled; any other Right
                                // value throws.
                                when(error.value) {
                                    // The like state is already what was asked for: reload the thread instead
                                    is AdditionalInfoAlreadyLiked, is AdditionalInfoAlreadyUnliked -> {
                                        val modelResult = repository.fetchThreadModel(pair.threadId)
                                        when(modelResult) {
                                            is Success -> {
                                                val model = modelResult.value as PepperThread
                                                // The caller gets Success(Unit) rather than the
                                                // model, so a repeated request is reported as done.
                                                Success(Unit)
                                            }
                                            is Failure -> {
                                                modelResult
                                            }
                                            else -> throw NoWhenBranchMatchedException()
                                        }

                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                Failure(AccountNotAuthenticated)
            }
        } else {
            userResult
        }
    }
}
