/*
 * Deletes one additional-info entry from a thread, but only after the authentication use case
 * reports a signed-in user. A Success from the repository is returned as it is. On a Failure, the
 * error is wrapped in a new Failure, and two error types first clean up local data:
 * AdditionalInfoNotFound runs a message-deletion transaction on the repository's local store, and
 * ThreadNotFound removes the locally stored thread.
 */
package app.forum

import app.database.DataSourceRepository
import app.database.DeleteMessagesTransaction
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.AdditionalInfoNotFound
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import app.storage.runOnStore
import usecase.IsUserAuthenticatedUseCase

internal class DeleteThreadAdditionalInfoUseCase(
    private val repository: ThreadRepositoryImpl,
    private val isUserAuthenticated: IsUserAuthenticatedUseCase
) {
    suspend fun deleteThreadAdditionalInfo(params: DeleteThreadAdditionalInfoUseCaseParams): AbstractTask {
        // A Failure from authentication is passed through unchanged. A Success carrying false
        // becomes Failure(NoIgnoredUser) without calling the repository.
        return when (val isUserAuthenticatedResult: AbstractTask =
                isUserAuthenticated()) {
            is Failure -> isUserAuthenticatedResult
            is Success -> if (!(isUserAuthenticatedResult.value as Boolean)) {
                Failure(NoIgnoredUser)
            } else {
                when (val additionalInfoResult =
                    repository.deleteThreadAdditionalInfo(
                        params.threadId,
                        params.additionalInfoId
                    )) {
                    is Success -> additionalInfoResult
                    is Failure -> when (val error = additionalInfoResult.value) {
                        is AdditionalInfoNotFound -> {
                            // The transaction is built from the info id with a null second
                            // argument. It is cast, unchecked, to a store block so that runOnStore
                            // can apply it to the repository's local data store.
                            @Suppress("UNCHECKED_CAST") runOnStore(
                                DeleteMessagesTransaction(params.additionalInfoId, null)
                                    as suspend (DataSourceRepository) -> Unit,
                                repository.localDataStore
                            )
                            Failure(error)
                        }
                        is ThreadNotFound -> {
                            // A thread-not-found error removes the thread stored locally, keyed by thread id
                            // rather than user id.
                            repository.deleteLocalThread(params.threadId)
                            Failure(error)
                        }
                        else -> {
                            Failure(error)
                        }
                    }
                }
            }
        }
    }
}
