package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.ThreadNotFound

/**
 * Claims a thread's code through the repository and drops the locally stored copy of the thread
 * when the claim fails because the thread is not found.
 */
class ClaimCodeUseCase(
    private val repository: ThreadRepositoryImpl
) {
    suspend fun claimThreadCode(params: ClaimCodeParams): AbstractTask {
        return when (val result = repository.claimThreadCode(params.threadId)) {
            is Success -> result
            is Failure -> when (val error = result.value) {
                is ThreadNotFound -> {
                    // The local copy is deleted before returning, but the original failure still
                    // reaches the caller unchanged.
                    repository.deleteLocalThread(params.threadId)
                    result
                }
                else -> result
            }
        }
    }
}
