/*
 * Fetches keyword data from the remote store and writes it into the local store. fetchKeywords
 * saves a tab's list locally only when the fetch returns Success, and hands a Failure back
 * unchanged. fetchKeyword sets a state on the keyword's hash while the subscribe request runs, and
 * resets that state to 0 whether the request succeeds or fails.
 */
package app.keyword.data

import app.coroutine.SubscribeToKeywordUseCaseParams
import app.flow2.CoroutineDispatcherProvider
import app.keyword.local.KeywordLocalDataStore
import app.network.api.GenericRemoteDataStore
import app.keyword.remote.fetchKeywords
import app.keyword.remote.subscribeToKeyword
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.loading.KeywordRepository
import app.parsing.FeedTab

class KeywordDataRepository(
    private val localDataStore: KeywordLocalDataStore,
    private val remoteDataStore: GenericRemoteDataStore,
    dispatcherProvider: CoroutineDispatcherProvider
) : KeywordRepository {

    /**
     * Returns Success(Unit), not the fetched list, so the list reaches other code only through
     * what saveKeywords stores for the tab.
     */
    suspend fun fetchKeywords(tab: FeedTab): AbstractTask {
        val tasks = remoteDataStore.fetchKeywords(tab)
        val data = when (tasks) {
            is Success -> tasks.value
            is Failure -> return tasks
        }
        localDataStore.saveKeywords(tab, data as List<KeywordSuggestion>)
        return Success(Unit)
    }

    suspend fun fetchKeyword(useCaseParams: SubscribeToKeywordUseCaseParams): AbstractTask {
        val param = useCaseParams
        // The local state is set to 4096 before the request and reset to 0 once it has finished.
        param.hash?.let { localDataStore.setKeywordState(it, 4096) }
        // When hash is null, both state updates are skipped but the request still runs.
        val response = remoteDataStore.subscribeToKeyword(param.keyword, param.temperature, param.instantEmail, param.keywordId)
        val result = when (response) {
            is Success -> {
                val res = response.value
                param.hash?.let { localDataStore.setKeywordState(it, 0) }
                // On success, the value returned by saveKeyword becomes this method's result.
                localDataStore.saveKeyword(res as KeywordSuggestion)
            }
            is Failure -> response
        }

        if (result is Failure) {
            param.hash?.let { localDataStore.setKeywordState(it, 0) }
        }

        return result
    }
}
