package app.sponsored2

import app.converters.AppUtils
import app.database.RequestQueryCoroutine
import app.exploration.FeaturedFetcher
import app.feed.model.FeedRequest
import app.gallery3.ThreadRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

class ThreadListLoader(
    val repository: FeaturedFetcher,
    val service: ThreadRepository
) {
    /**
     * Fetches threads with the adjusted criteria, and records the query only when the result asks
     * for it.
     */
    suspend fun fetchThreads(
        action: FeedRequest
    ): AbstractTask {
        val paging = action.pagingParameters
        // The same final criteria are used for the fetch and for the saved query, so both match.
        val finalCriteria = repository.fetchWithDispatcher(
            originalCriteria = action.criteria
        )

        return when (val result = service.fetchThread(finalCriteria, paging)) {
            is Failure -> result

            is Success -> {
                val threads = result.value
                if (!threads.shouldSaveQuery()) {
                    return Success(threads)
                }
                // The save result is not checked; a Success is returned either way.
                AppUtils.execute(
                    RequestQueryCoroutine(finalCriteria, null),
                    service.threadLocalDataStore
                )
                Success(threads)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
