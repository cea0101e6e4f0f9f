/*
 * Edits a thread update for an authenticated user through repository.editThread and returns that
 * task on success. The check must succeed with true before the edit runs. A false result gives
 * Failure(NoIgnoredUser), and a failed check is returned as it is. Edit failures are sorted by
 * error type, some after local cleanup, and each comes back as a Failure wrapping the same error.
 */
package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.state.NoIgnoredUser
import app.state.ThreadOperationError
import app.state.ThreadNotFound
import usecase.UserFetchInvokerImpl

class EditThreadUpdateUseCase(
    private val repository: ThreadRepositoryImpl,
    private val executor: UserFetchInvokerImpl
) {
    suspend fun execute(params: EditThreadUpdateUseCaseParams): AbstractTask {
        // The check's Success value is cast to Boolean, and only true lets the edit run.
        when (val isUserAuthenticated = executor.repository.clearPreferences()) {
            is Success -> {
                if (isUserAuthenticated.value as Boolean) {
                    // updateId is not passed to editThread; it is used only for the cleanup on
                    // ThreadOperationError.
                    when (val editThread = repository.editThread(
                        params.formId,
                        params.threadId,
                        params.content,
                        params.priorityUpdate,
                        params.moveAboveContent,
                        params.imageIdList
                    )) {
                        is Success -> return editThread
                        is Failure -> when (val err = editThread.value as GlobalError) {
                            is ThreadNotFound -> {
                                // Thread-not-found errors drop the local thread so it is reloaded from the
                                // remote source.
                                repository.deleteLocalThread(params.threadId)
                                return Failure(err)
                            }

                            is ThreadOperationError -> {
                                // On an operation error the update is deleted with
                                // updateId; its result is discarded and the edit error is
                                // returned.
                                repository.deleteThreadUpdate(params.threadId, params.updateId)
                                return Failure(err)
                            }

                            else -> {
                                // Errors other than these two are returned with no cleanup.
                                return Failure(err)
                            }
                        }

                    }
                } else {
                    return Failure(NoIgnoredUser)
                }
            }

            is Failure -> {
                return isUserAuthenticated
            }
        }
    }
}
