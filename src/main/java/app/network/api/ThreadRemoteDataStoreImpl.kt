/*
 * Reads single threads and thread lists from ThreadService and sends thread edits to it. Each
 * request is run through internalDealDetails with two mappers: a success mapper that unpacks the
 * response body into ThreadFullAndAdditionalData or ThreadListAndAdditionalData, and an error
 * mapper that parses an ApiErrorRepresentation with Moshi and wraps it in a Failure. getThreadList
 * works out its paging cursors from the sort direction, and updateThread needs a supported params
 * type with a non-null timestamp before any call is made. The executeRequest and
 * createResponseConverter overrides meet ApiServiceAdapter by forwarding to RemoteCallRunner and
 * ApiErrorParser.
 */
package app.network.api

import app.core.internalDealDetails
import app.threaddetail2.Logger.log
import app.core.responseConverter
import exploration.Criteria2
import app.usecase.UserFlagsProvider
import app.model.PagingParametersOld
import app.model.SortDirection
import app.model.ThreadListWhereabouts
import app.logging.LogCategory
import formatting.NumberFormatter
import app.feed3.IncludeCountersValueBuilder
import app.wrappers.RichContentParserFactory
import app.state.DefaultError
import app.state.GenericError
import app.state.InvalidResponseError
import app.state.OtherError
import model.keyed.DealParams
import model.keyed.DiscussionFeedbackParams
import model.keyed.IdentifiedItem
import model.keyed.VoucherParams
import app.thread.mapping.asDealDTO
import app.thread.mapping.asDiscussionFeedbackDTO
import app.thread.mapping.asVoucherDTO
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Marker
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.PostThreadValidationError
import com.pelnono.network.apirepresentation.ThreadAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.ThreadApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation
import com.pelnono.network.apirepresentation.toApiRepresentation
import com.pelnono.network.model.PostThreadRequestApiRepresentation
import zenmevia.ThreadFullAndAdditionalData
import zenmevia.ThreadListAndAdditionalData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.Call
import retrofit2.Response
import support.toDefaultGlobalError

class ThreadRemoteDataStoreImpl(
    val api: ThreadService,
    val moshi: Moshi,
    val threadCache: Marker,
    val threadMapper: UserFlagsProvider,
    val errorMapper: NumberFormatter,
    val criteriaMapper: IncludeCountersValueBuilder,
    val dispatcher: RichContentParserFactory,
) : ApiServiceAdapter {

    suspend fun getThreadFullAndAdditionalData(
        threadId: Long,
        forceWithoutCache: Boolean,
        shouldMarkAsSeen: Boolean,
    ): AbstractTask {
        // The service takes shouldMarkAsSeen before forceWithoutCache, the reverse of this
        // method's parameter order, so keep the positions matched.
        val call = api.getThreadAndMarkSeen(
            threadId,
            shouldMarkAsSeen,
            forceWithoutCache,
        )

        // A response counts as a success only when isSuccessful holds; dataMapper and
        // defaultErrorValidator return the data unchanged.
        return internalDealDetails(
            call = call,
            okMapper = ::prepareThreadFullAndAdditionalData,
            errorMapper = ::toThreadSpecificError,
            successValidator = { it.isSuccessful },
            dataMapper = { data, _ -> data },
            defaultErrorValidator = { data, _ -> data },
            descriptor = "ThreadRemoteDataStoreImpl",
        )
    }

    suspend fun getThreadList(
        criteria: Criteria2,
        queryParams: SortDirection?,
        pagingParams: PagingParametersOld?,
        forceWithoutCache: Boolean?,
    ): AbstractTask {

        // criteriaMapper builds the query parameters from both the criteria and the optional
        // paging.
        val queryParamsDTO = criteriaMapper.fetchFilter(criteria, pagingParams)

        val criteriaDTO = criteria.toApiRepresentation()

        // At most one cursor is set. With paging sortValue S, DESCENDING gives after = S and
        // before = null, ASCENDING gives after = null and before = S, and a null direction or no
        // paging leaves both null.
        val afterAsViewed = if (pagingParams != null) {
            when (queryParams) {
                null, SortDirection.ASCENDING -> null
                SortDirection.DESCENDING -> pagingParams.sortValue
            }
        } else {
            null
        }

        val before = if (pagingParams != null) {
            when (queryParams) {
                null -> null
                SortDirection.ASCENDING -> pagingParams.sortValue
                SortDirection.DESCENDING -> null
            }
        } else {
            null
        }

        // The cache-skip flag is true when forceWithoutCache is true or the list is a SEARCH; a
        // null forceWithoutCache counts as false.
        val call: Call<ApiSuccessRepresentation<List<ThreadApiRepresentation>, ThreadAdditionalDataApiRepresentation>> = api.listThreads(
            queryParamsDTO,
            criteriaDTO,
            forceWithoutCache == true || criteria.whereabouts == ThreadListWhereabouts.SEARCH,
            25,
            if (
                pagingParams == null &&
                criteria.whereabouts == ThreadListWhereabouts.KEYWORD_ALERTS_FEED
            ) {
                // True only for the first page of KEYWORD_ALERTS_FEED, meaning paging is null; in
                // every other case null is sent.
                true
            } else {
                null
            },
            afterAsViewed,
            before,
        )

        // Same pipeline as the single-thread fetch, but with the list body mapper and the list
        // error mapper.
        return internalDealDetails(
            call = call,
            okMapper = ::prepareThreadListAndAdditionalData,
            errorMapper = ::toThreadListSpecificError,
            successValidator = { it.isSuccessful },
            dataMapper = { data, _ -> data },
            defaultErrorValidator = { data, _ -> data },
            descriptor = "ThreadRemoteDataStoreImpl",
        )
    }

    suspend fun updateThread(
        thread: IdentifiedItem,
    ): AbstractTask {
        // Only DealParams, VoucherParams and DiscussionFeedbackParams are supported; any other
        // IdentifiedItem throws IllegalArgumentException here, before the id is even checked.
        val threadRequestBody: PostThreadRequestApiRepresentation = when (thread) {
            is DealParams -> thread.asDealDTO()
            is VoucherParams -> thread.asVoucherDTO()
            is DiscussionFeedbackParams -> thread.asDiscussionFeedbackDTO()
            else -> throw IllegalArgumentException("no thread form for " + thread)
        }

        // The timestamp serves as the thread id. When it is null, the problem is logged and
        // Failure(DefaultError()) is returned without any request.
        val threadId = thread.timestamp ?: run {
            log(
                LogCategory.LEGACY_KT,
                "ThreadRemoteDataStoreImpl",
                "cannot update thread when thread id is null",
            )
            return Failure(DefaultError())
        }

        // The id is widened with toLong, and the label is sent with the body.
        val call = api.editThread(
            threadId.toLong(),
            thread.label,
            threadRequestBody,
        )

        // Errors are parsed with PostThreadValidationError details, and a null result from
        // internalDealDetails becomes Failure(DefaultError()).
        return internalDealDetails(
            call = call,
            okMapper = ::prepareThreadFullAndAdditionalData,
            errorMapper = ::toPostThreadSpecificError,
            successValidator = { it.isSuccessful },
            dataMapper = { data, _ -> data },
            defaultErrorValidator = { data, _ -> data },
            descriptor = "ThreadRemoteDataStoreImpl",
        )
            ?: Failure(DefaultError())
    }

    internal fun prepareThreadFullAndAdditionalData(
        result: Response<ApiSuccessRepresentation<ThreadFullApiRepresentation, ThreadFullAdditionalDataApiRepresentation>>,
    ): ThreadFullAndAdditionalData {
        // body()!! throws if a successful response has no body.
        val threadFullApiRepresentation = result.body()!!.data
        // A missing additionalData is replaced with
        // ThreadFullAdditionalDataApiRepresentation(false, null), so the result always has
        // additional data.
        val threadFullAdditionalDataApiRepresentation = result.body()?.additionalData
            ?: ThreadFullAdditionalDataApiRepresentation(false, null)
        return ThreadFullAndAdditionalData(threadFullApiRepresentation, threadFullAdditionalDataApiRepresentation)
    }

    internal fun prepareThreadListAndAdditionalData(
        result: Response<ApiSuccessRepresentation<List<ThreadApiRepresentation>, ThreadAdditionalDataApiRepresentation>>,
    ): ThreadListAndAdditionalData {
        // body()!! throws if a successful response has no body.
        val body = result.body()!!
        val additionalData = body.additionalData
        // When additionalData is null, every listing context, pinned thread, banner, history and
        // exploration field is null, and only the thread list comes through.
        return ThreadListAndAdditionalData(body.data, additionalData?.threadListingContext, additionalData?.pinnedThreads, additionalData?.pinnedThreadListingContext, additionalData?.listBanners, additionalData?.historyItem, additionalData?.explorationDefinition, additionalData?.headerBanner)
    }

    /** The data of a successful body. */
    fun prepareData(result: Response<*>): Any? = ApiErrorParser.parseBody(result)

    /**
     * Parses the error body as ApiErrorRepresentation<Void> through responseConverter, with a
     * lambda that returns InvalidResponseError, and wraps the result in a Failure.
     */
    private fun toApiErrorFailure(result: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
        val apiError = responseConverter(result, adapter) { InvalidResponseError }
        return Failure(apiError)
    }

    /**
     * Same parse as toApiErrorFailure, except responseConverter's lambda returns OtherError.
     */
    private fun toApiErrorFailureAlt(result: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
        val apiError = responseConverter(result, adapter) { OtherError }
        return Failure(apiError)
    }

    /**
     * Same parse, with a lambda that returns null.
     */
    private fun toApiErrorFailureDeferred(result: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
        val apiError = responseConverter(result, adapter) { null }
        return Failure(apiError)
    }

    /**
     * The error body is parsed with PostThreadValidationError as its detail type, so validation
     * details from an edit can be read, and the lambda returns GenericError.
     */
    fun toPostThreadSpecificError(result: Response<*>): Failure {
        val type =
            Types.newParameterizedType(ApiErrorRepresentation::class.java, PostThreadValidationError::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<PostThreadValidationError>>(type)
        val apiError = responseConverter(result, adapter) { GenericError }
        return Failure(apiError)
    }

    /**
     * Same Void-typed parse, with a lambda that returns null.
     */
    private fun toVoidApiErrorFailure(result: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
        val apiError = responseConverter(result, adapter) { null }
        return Failure(apiError)
    }

    /**
     * Error mapper for the single-thread fetch: a Void-typed parse with a null-returning lambda.
     */
    fun toThreadSpecificError(result: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
        val apiError = responseConverter(result, adapter) { null }
        return Failure(apiError)
    }

    /**
     * Error mapper for getThreadList: a Void-typed parse with a null-returning lambda.
     */
    private fun toThreadListSpecificError(result: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
        val apiError = responseConverter(result, adapter) { null }
        return Failure(apiError)
    }

    /**
     * Same Void-typed parse, with a lambda that returns null.
     */
    private fun toThreadListErrorFailure(result: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
        val apiError = responseConverter(result, adapter) { null }
        return Failure(apiError)
    }

    /**
     * Forwards to RemoteCallRunner.performRequest in the order call, successValidator,
     * successMapper, errorMapper, dataMapper, additionalDataValidator, this, descriptor. The
     * unchecked casts mean a lambda of the wrong shape fails only when it is invoked.
     */
    override suspend fun executeRequest(
        descriptor: String,
        call: Call<*>,
        dataMapper: Function2<*, *, *>,
        successValidator: Function1<*, *>,
        successMapper: Function1<*, *>,
        additionalDataValidator: Function2<*, *, *>,
        errorMapper: Function1<*, *>,
    ) = RemoteCallRunner.performRequest(
        call,
        successValidator as (Response<*>) -> Any?,
        successMapper as (Response<*>) -> Any?,
        errorMapper as (Response<*>) -> AbstractTask,
        dataMapper as (Any?, Any?) -> Boolean,
        additionalDataValidator as (Any?, Any?) -> Any?,
        this,
        descriptor,
    )

    /**
     * Error bodies go to ApiErrorParser.parseError with a lambda that turns its argument into the
     * default global error.
     */
    override fun createResponseConverter(response: Response<*>, jsonAdapter: JsonAdapter<*>) =
        ApiErrorParser.parseError(response, jsonAdapter) { it.toDefaultGlobalError() }
}
