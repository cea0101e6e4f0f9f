/*
 * Subscribes to a thread, gated by userFetchInvoker.loadUser(Unit), whose success value is read as
 * a Boolean. A Failure from that load is returned unchanged, and false becomes
 * Failure(NoIgnoredUser). Once the gate passes, the repository's subscribe result is returned on
 * success. On failure, the error is wrapped in a new Failure.
 */
package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import usecase.UserFetchInvokerImpl

internal class SubscribeToThreadUseCase(
    private val repository: ThreadRepositoryImpl,
    private val userFetchInvoker: UserFetchInvokerImpl
) {
    suspend fun subscribeToThread(threadId: Long): AbstractTask {
        // The check runs before any repository work, so a failed or false result leads to no
        // repository call at all.
        return when (val result = userFetchInvoker.loadUser(Unit)) {
            is Success -> {
                if (!(result.value as Boolean)) {
                    Failure(NoIgnoredUser)
                } else {
                    when (val subscribeResult = repository.subscribeToThread(threadId)) {
                        is Success -> subscribeResult
                        is Failure -> {
                            val error = subscribeResult.value
                            when (error) {
                                is ThreadNotFound -> {
                                    // Only a thread-not-found error removes the local thread; all other
                                    // errors leave local data as it is.
                                    repository.deleteLocalThread(threadId)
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
