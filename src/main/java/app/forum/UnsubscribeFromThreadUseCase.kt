/*
 * Unsubscribes the signed-in user from a thread and returns an AbstractTask. The sign-in flag is
 * the Boolean inside the Success from userFetchInvoker.loadUser(Unit). A non-Success result is
 * returned as is, and false yields AccountNotAuthenticated. Only true calls
 * repository.unsubscribeFromThread, and a ThreadNotFound failure deletes the local thread before
 * the error is returned in a new Failure.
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

class UnsubscribeFromThreadUseCase @Inject constructor(
    private val repository: ThreadRepositoryImpl,
    userFetchInvoker: UserFetchInvokerImpl
) {
    private val userFetchInvoker: UserFetchInvokerImpl = userFetchInvoker

    suspend fun unsubscribeFromThread(threadId: Long): AbstractTask {
        val res = userFetchInvoker.loadUser(Unit)
        return if (res is Success) {
            // The Success must hold a Boolean, or the cast throws.
            val isAuthenticated = res.value as Boolean
            when (isAuthenticated) {
                true -> {
                    val resultUnsubscribe = repository.unsubscribeFromThread(threadId = threadId)
                    if (resultUnsubscribe is Success) {
                        resultUnsubscribe
                    } else {
                        // Non-Success results are assumed to be a Failure with a GlobalError
                        // value; other shapes throw ClassCastException.
                        resultUnsubscribe as Failure
                        when (val error = resultUnsubscribe.value as GlobalError) {
                            is ThreadNotFound -> {
                                // A thread-not-found error removes the cached thread before the failure is
                                // returned.
                                repository.deleteLocalThread(threadId)
                            }
                            else -> Unit
                        }
                        Failure(resultUnsubscribe.value)
                    }
                }
                false -> {
                    Failure(AccountNotAuthenticated)
                }
            }
        } else {
            res
        }
    }
}
