package app.forum

import app.converters.AppUtils
import app.database.DeleteMessagesTransaction
import app.gallery3.ThreadRepositoryImpl
import app.model.CardRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.AdditionalInfoNotFound
import app.state.NoIgnoredUser
import app.state.ThreadOperationRetry
import usecase.IsUserAuthenticatedUseCase

internal class ThreadDetailFetcher(
    private val repository: ThreadRepositoryImpl,
    private val threadFetcher: IsUserAuthenticatedUseCase
) {
    /**
     * Checks authentication first, so the repository is never called for a user who is not signed
     * in.
     */
    suspend fun fetchThreadDetail(threadDetailController: CardRepository): AbstractTask {
        return when (val isUserAuthenticatedResult: AbstractTask =
                threadFetcher.loadUser(Unit)) {
            is Failure -> isUserAuthenticatedResult
            is Success -> if (!isUserAuthenticatedResult.value) {
                // A successful check that returns false is turned into a failure rather than
                // passed through.
                Failure(NoIgnoredUser)
            } else {
                when (val additionalInfoResult =
                    repository.fetchAdditionalInfo(
                        threadDetailController.threadId,
                        threadDetailController.userId
                    )) {
                    is Success -> additionalInfoResult
                    is Failure -> when (val error = additionalInfoResult.value) {
                        is AdditionalInfoNotFound -> {
                            // A not-found result clears the user's stored messages through the
                            // local data source before the error is returned.
                            AppUtils.withDispatcher(
                                DeleteMessagesTransaction(threadDetailController.userId),
                                repository.localDataSource
                            )
                            Failure(error)
                        }
                        is ThreadOperationRetry -> {
                            // A retry error removes the thread stored locally, keyed by thread id
                            // rather than user id.
                            repository.deleteLocalThread(threadDetailController.threadId)
                            Failure(error)
                        }
                        else -> {
                            // Every other error is passed on with no local cleanup.
                            Failure(error)
                        }
                    }
                }
            }
        }
    }
}
