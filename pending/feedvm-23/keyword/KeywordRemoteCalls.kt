package app.keyword.remote

import app.core.requestData
import app.keyword.data.KeywordSuggestion
import app.network.api.FunctionReferenceAdapter
import app.network.api.GenericRemoteDataStore
import app.network.api.GlobalErrorMapper
import app.paging2.AbstractTask
import app.parsing.StringListParser
import com.pelnono.network.apirepresentation.KeywordApiRepresentation
import com.pelnono.network.apirepresentation.toData
import feed.tabs.Groups
import feed.tabs.Populars
import feed.tabs.Subscribed
import feed.tabs.ThreadSuggestion

// The keyword calls of the keyword API store (GenericRemoteDataStore holds KeywordApi and the
// keyword cases of FunctionReferenceAdapter: 3/4 lists, 5/6 one keyword). KeywordDataRepository
// names this store KeywordRemoteDataStoreImpl.

private const val TAG = "KeywordRemoteDataStoreImpl"
private const val PLATFORM = "android"

/** The keywords of the list [listId]: Success(List<KeywordSuggestion>). */
suspend fun GenericRemoteDataStore.fetchKeywords(listId: StringListParser): AbstractTask =
    requestData(
        when (listId) {
            is Subscribed -> api.getKeywordSubscriptions(PLATFORM)
            is Populars -> api.getPopularKeywords(PLATFORM)
            is Groups -> api.getSuggestedGroupKeywords(PLATFORM)
            is ThreadSuggestion -> api.getThreadKeywordSuggestions(listId.threadId)
            else -> throw IllegalArgumentException("Unknown keyword list $listId")
        },
        GlobalErrorMapper.NETWORK_CALL_NULL_0,
        FunctionReferenceAdapter(1, this, GenericRemoteDataStore::class.java, "prepareData", "prepareData(Lretrofit2/Response;)Ljava/util/List;", 0, 3),
        FunctionReferenceAdapter(1, this, GenericRemoteDataStore::class.java, "toKeywordListError", "toKeywordListError(Lretrofit2/Response;)Ljava/lang/Object;", 0, 4),
        { data: List<KeywordApiRepresentation>?, _: Any? -> data != null },
        { data: List<KeywordApiRepresentation>, _: Any? -> data.toData() },
        this,
        TAG,
    )

/** Subscribes to [label] (or updates the subscription [keywordId]): Success(KeywordSuggestion). */
suspend fun GenericRemoteDataStore.subscribeToKeyword(
    label: String,
    temperature: Int,
    instantEmail: Boolean,
    keywordId: Long?,
): AbstractTask =
    requestData(
        api.addKeywordSubscription(label, temperature, instantEmail, keywordId),
        GlobalErrorMapper.NETWORK_CALL_NULL_0,
        FunctionReferenceAdapter(1, this, GenericRemoteDataStore::class.java, "prepareData", "prepareData(Lretrofit2/Response;)Ljava/lang/Object;", 0, 5),
        FunctionReferenceAdapter(1, this, GenericRemoteDataStore::class.java, "toKeywordError", "toKeywordError(Lretrofit2/Response;)Ljava/lang/Object;", 0, 6),
        { data: KeywordApiRepresentation?, _: Any? -> data != null },
        { data: KeywordApiRepresentation, _: Any? -> data.toData() as KeywordSuggestion },
        this,
        TAG,
    )
