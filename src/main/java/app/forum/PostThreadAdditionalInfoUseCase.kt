/*
 * Uploads text and image ids to an existing thread for a signed-in user and returns an
 * AbstractTask. AdditionalInfoSuspendLambda calls execute with its stored params. The sign-in flag
 * is the Boolean inside the Success from dispatcher.repository.clearPreferences(). Only true
 * reaches uploadThreadMedia, and a repository failure may clear the local thread before it is
 * returned.
 */
package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.AccountNotAuthenticated
import app.state.GlobalError
import app.state.ThreadNotFound
import javax.inject.Inject
import usecase.IsUserAuthenticatedUseCase
import usecase.UserFetchInvokerImpl

class PostThreadAdditionalInfoUseCase @Inject constructor(
    private val repository: ThreadRepositoryImpl,
    dispatcher: UserFetchInvokerImpl
) {
    private val dispatcher: UserFetchInvokerImpl = dispatcher

    suspend fun execute(params: PostThreadAdditionalInfoUseCaseParams): AbstractTask {
        // Any non-Success result here is returned unchanged, and the upload is skipped.
        val userAuthResult = dispatcher.repository.clearPreferences()
        return if (userAuthResult is Success) {
            val isAuthenticated = userAuthResult.value as Boolean
            when (isAuthenticated) {
                true -> {
                    val result = repository.uploadThreadMedia(
                        params.formId,
                        params.threadId,
                        params.content,
                        params.imageIdList)
                    if (result is Success) {
                        result
                    } else {
                        // A non-Success upload result must be a Failure holding a GlobalError;
                        // otherwise the casts throw ClassCastException.
                        result as Failure
                        when (val error = result.value as GlobalError) {
                            is ThreadNotFound -> {
                                // Only the thread-not-found error clears the local thread; every other error
                                // keeps the cache.
                                repository.deleteLocalThread(params.threadId)
                            }
                            else -> Unit
                        }
                        // The error is rewrapped unchanged, so callers can match on the same
                        // GlobalError.
                        Failure(result.value)
                    }
                }
                false -> {
                    // Signed-out users get AccountNotAuthenticated.
                    Failure(AccountNotAuthenticated)
                }
            }
        } else {
            userAuthResult
        }
    }
}
