package app.forum

import app.database.DeleteSponsoredTransaction
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.state.NoIgnoredUser
import app.state.ThreadOperationError
import app.state.ThreadNotFound
import app.database.DataSourceRepository
import app.storage.runOnStore
import usecase.IsUserAuthenticatedUseCase

/**
 * Deletes a thread update only for an authenticated user; every path returns a Success or Failure task
 * and never throws for a known error.
 */
class DeleteThreadUpdateUseCase(
    private val repository: ThreadRepositoryImpl,
    private val isUserAuthenticated: IsUserAuthenticatedUseCase
) {
    suspend operator fun invoke(params: ThreadUpdateKey): AbstractTask {
        when (val isUserAuthenticated = isUserAuthenticated()) {
            is Success -> {
                // The auth result is cast to Boolean, so any other payload type throws
                // ClassCastException here.
                if (isUserAuthenticated.value as Boolean) {
                    return when (val deleteResult = repository.deleteThreadUpdate(
                        threadId = params.threadId, updateId = params.updateId
                    )) {
                        is Success -> deleteResult
                        is Failure -> when (val error = deleteResult.value as GlobalError) {
                            is ThreadNotFound -> {
                                // On a thread-not-found error the local copy is dropped before the failure is
                                // returned, so the next read goes back to the remote source.
                                repository.deleteLocalThread(params.threadId)
                                Failure(error)
                            }

                            is ThreadOperationError -> {
                                // On an operation error the local cleanup for params.updateId runs in
                                // one transaction; the original error is still returned
                                // afterwards.
                                @Suppress("UNCHECKED_CAST") runOnStore(
                                    DeleteSponsoredTransaction(
                                        params.updateId,
                                        null
                                    ) as suspend (DataSourceRepository) -> Unit, repository.localDataStore
                                )
                                Failure(error)
                            }

                            else -> {
                                Failure(error)
                            }
                        }

                    }
                } else {
                    // Authenticated-check succeeded but reported false, so the call fails without
                    // touching the repository.
                    return Failure(NoIgnoredUser)
                }
            }

            is Failure -> {
                // A failed auth check is passed through unchanged rather than wrapped.
                return isUserAuthenticated
            }
        }
    }
}
