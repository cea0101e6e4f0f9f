/*
 * Sends a thread expiry request for one thread id and maps the outcome to an AbstractTask. The
 * IsUserAuthenticatedUseCase is invoked first. A non-Success result is returned unchanged, false
 * yields AccountNotAuthenticated, and only true calls repository.postThreadExpiry. A repository
 * Failure holding ThreadNotFound or ThreadOperationFailed deletes the local thread before the
 * error is returned.
 */
package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.AccountNotAuthenticated
import app.state.GlobalError
import app.state.ThreadOperationFailed
import app.state.ThreadNotFound
import javax.inject.Inject
import usecase.IsUserAuthenticatedUseCase

/**
 * Posts a thread's expiry for a signed-in user.
 */
class PostThreadExpiryUseCase @Inject constructor(
    private val repository: ThreadRepositoryImpl,
    isUserAuthenticated: IsUserAuthenticatedUseCase
) {
    private val isUserAuthenticated: IsUserAuthenticatedUseCase = isUserAuthenticated

    suspend fun postThreadExpiry(params: PostThreadExpiryUseCaseParams): AbstractTask {
        val userAuth = isUserAuthenticated()
        return if (userAuth is Success) {
            // The auth Success must carry a Boolean, or the cast throws.
            val isAuthenticated = userAuth.value as Boolean
            when (isAuthenticated) {
                true -> {
                    // The thread id is read from a PostThreadExpiryUseCaseParams instance.
                    val result = repository.postThreadExpiry(params.threadId)

                    // A result that is neither Success nor Failure throws
                    // NoWhenBranchMatchedException.
                    when (result) {
                        is Success -> {
                            result
                        }
                        is Failure -> {
                            // Both not-found and failed errors drop the local thread, unlike the post
                            // use cases, which only react to not-found.
                            when(val error = result.value as GlobalError) {
                                is ThreadNotFound, is ThreadOperationFailed -> {
                                    // The deletion finishes before the Failure is built, so the
                                    // local copy is already gone when the caller sees the error.
                                    repository.deleteLocalThread(params.threadId)
                                }
                                else -> Unit
                            }
                            Failure(result.value)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                else -> {
                    Failure(AccountNotAuthenticated)
                }
            }
        } else {
            // An auth failure is returned as is, without touching the repository.
            userAuth
        }
    }
}
