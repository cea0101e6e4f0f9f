/*
 * Edits an existing thread for a signed-in user and returns an AbstractTask;
 * ThreadUpdateSuspendLambda calls execute with its stored params. The sign-in flag is the Boolean
 * in the Success from dispatcher.repository.clearPreferences(). Only true passes the form id,
 * thread id, content, the two flags and the image ids to repository.editThread. A ThreadNotFound
 * failure deletes the local thread before the error is rewrapped.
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

class PostThreadUpdateUseCase @Inject constructor(
    private val repository: ThreadRepositoryImpl,
    dispatcher: UserFetchInvokerImpl
) {
    private val dispatcher: UserFetchInvokerImpl = dispatcher

    suspend fun execute(params: PostThreadUpdateUseCaseParams): AbstractTask {
        // A non-Success result skips the edit and is returned unchanged.
        val userAuthResult = dispatcher.repository.clearPreferences()
        return if (userAuthResult is Success) {
            val isAuthenticated = userAuthResult.value as Boolean
            when (isAuthenticated) {
                true -> {
                    val result = repository.editThread(
                        params.formId,
                        params.threadId,
                        params.content,
                        params.priorityUpdate,
                        params.moveAboveContent,
                        params.imageIdList)
                    if (result is Success) {
                        result
                    } else {
                        // A non-Success edit result is taken to be a Failure with a GlobalError
                        // value; other shapes throw ClassCastException.
                        result as Failure
                        when (val error = result.value as GlobalError) {
                            is ThreadNotFound -> {
                                // A thread-not-found error removes the cached thread so stale content is not
                                // shown.
                                repository.deleteLocalThread(params.threadId)
                            }
                            else -> Unit
                        }
                        Failure(result.value)
                    }
                }
                else -> {
                    // Any false flag ends here with AccountNotAuthenticated.
                    Failure(AccountNotAuthenticated)
                }
            }
        } else {
            userAuthResult
        }
    }
}
