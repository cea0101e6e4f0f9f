package app.keyword.remote

import app.core.requestData
import app.keyword.data.KeywordSuggestion
import app.network.api.ApiErrorParser
import app.network.api.GenericRemoteDataStore
import app.network.api.GlobalErrorMapper
import app.paging2.AbstractTask
import retrofit2.Response
import app.parsing.FeedTab
import com.pelnono.network.apirepresentation.KeywordApiRepresentation
import com.pelnono.network.apirepresentation.toData
import feed.tabs.Groups
import feed.tabs.Populars
import feed.tabs.Subscribed
import feed.tabs.ThreadSuggestion

// The keyword calls of the keyword API store (GenericRemoteDataStore holds KeywordApi and the
// keyword cases of the R8-merged FunctionReferenceAdapter: 3/4 lists, 5/6 one keyword, written here as their
// calls: the body read by ApiErrorParser.parseBody, the error by adaptErrorResponse's keyword mapper). KeywordDataRepository
// names this store KeywordRemoteDataStoreImpl.

private const val TAG = "KeywordRemoteDataStoreImpl"
private const val PLATFORM = "android"

/** The keywords of the list [listId]: Success(List<KeywordSuggestion>). */
suspend fun GenericRemoteDataStore.fetchKeywords(listId: FeedTab): AbstractTask =
    requestData(
        when (listId) {
            is Subscribed -> api.getKeywordSubscriptions(PLATFORM)
            is Populars -> api.getPopularKeywords(PLATFORM)
            is Groups -> api.getSuggestedGroupKeywords(PLATFORM)
            is ThreadSuggestion -> api.getThreadKeywordSuggestions(listId.threadId)
            else -> throw IllegalArgumentException("Unknown keyword list $listId")
        },
        GlobalErrorMapper.NETWORK_CALL_NULL_0,
        { response: Response<*> -> ApiErrorParser.parseBody(response) },
        { response: Response<*> -> GenericRemoteDataStore.adaptErrorResponse(this, response) },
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
        { response: Response<*> -> ApiErrorParser.parseBody(response) },
        { response: Response<*> -> GenericRemoteDataStore.adaptErrorResponse(this, response) },
        { data: KeywordApiRepresentation?, _: Any? -> data != null },
        { data: KeywordApiRepresentation, _: Any? -> data.toData() as KeywordSuggestion },
        this,
        TAG,
    )
