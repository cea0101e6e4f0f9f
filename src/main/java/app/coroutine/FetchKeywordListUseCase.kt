package app.coroutine

import app.gallery3.ThreadRepositoryImpl
import app.keyword.data.KeywordDataRepository
import app.paging2.Failure
import app.state.ThreadNotFound
import feed.tabs.ThreadSuggestion

/**
 * Fetches keywords and, on a thread-not-found failure, removes the matching local thread.
 */
class FetchKeywordListUseCase(
    private val keywordRepository: KeywordDataRepository,
    private val threadRepository: ThreadRepositoryImpl
) {
    /**
     * The params are cast unchecked, so anything other than FetchKeywordListParams throws
     * ClassCastException.
     */
    suspend fun execute(params: Any) = fetchKeywords(params as FetchKeywordListParams)

    /**
     * The repository result is returned unchanged, and any cleanup runs only as a side effect.
     */
    suspend fun fetchKeywords(params: FetchKeywordListParams) =
        keywordRepository.fetchKeywords(params.listId).also { result ->
            // On this failure, a list tied to a thread also drops the locally stored thread
            if (result is Failure && result.value is ThreadNotFound) {
                (params.listId as? ThreadSuggestion)?.let { listId ->
                    threadRepository.deleteLocalThread(listId.threadId)
                }
            }
        }
}
