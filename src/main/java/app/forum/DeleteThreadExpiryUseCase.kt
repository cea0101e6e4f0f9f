/*
 * Removes a thread's expiry for an authenticated user, checking authentication before calling the
 * repository. If the repository fails with ThreadNotFound or ThreadDeletedError, the locally
 * stored thread is deleted before the error is returned in a new Failure. Other errors leave local
 * data untouched.
 */
package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import app.state.ThreadDeletedError
import app.state.ThreadNotFound
import usecase.IsUserAuthenticatedUseCase

class DeleteThreadExpiryUseCase(
    private val repository: ThreadRepositoryImpl,
    private val isUserAuthenticated: IsUserAuthenticatedUseCase
) {
    suspend fun deleteThreadExpiry(params: DeleteThreadExpiryUseCaseParams): AbstractTask {
        return when (val result = isUserAuthenticated()) {
            is Success -> {
                // The authentication value is cast to Boolean, and false short-circuits to
                // Failure(NoIgnoredUser), so the repository is never called.
                if (!(result.value as Boolean)) {
                    Failure(NoIgnoredUser)
                } else {
                    when (val result = repository.deleteThreadExpiry(params.threadId)) {
                        is Success -> result
                        is Failure -> {
                            val error = result.value
                            when (error) {
                                is ThreadNotFound, is ThreadDeletedError -> {
                                    repository.deleteLocalThread(params.threadId)
                                }
                                else -> {
                                }
                            }
                            Failure(error)
                        }
                    }
                }
            }
            is Failure -> result
        }
    }
}
