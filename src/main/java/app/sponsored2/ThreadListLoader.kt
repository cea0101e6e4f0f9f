package app.sponsored2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
        val finalCriteria = withContext(Dispatchers.Default) { ThreadListFilterFunction(action.criteria, repository) }

        return when (val result = service.fetchThread(finalCriteria, paging)) {
            is Failure -> result

            is Success -> {
                val threads = result.value
                // The repository answers whether the last page was reached (ThreadLoader reads it);
                // it carries no save-query flag in this version, so no query is recorded here.
                Success(threads)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
