package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.ThreadOperationRetry

/**
 * Loads a thread through the repository and drops the locally stored copy when the load fails with
 * a retry error.
 */
class ThreadRepositoryLoader(
    private val repository: ThreadRepositoryImpl
) {
    suspend fun fetchThread(threadFeedRequest: ClaimCodeParams): AbstractTask {
        return when (val result = repository.claimThreadCode(threadFeedRequest.threadId)) {
            is Success -> result
            is Failure -> when (val error = result.value) {
                is ThreadOperationRetry -> {
                    // The local copy is deleted before returning, but the original failure still
                    // reaches the caller unchanged.
                    repository.deleteLocalThread(threadFeedRequest.threadId)
                    result
                }
                else -> result
            }
        }
    }
}
