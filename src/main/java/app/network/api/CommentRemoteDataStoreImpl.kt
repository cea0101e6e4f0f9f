/*
 * Talks to the comment API through Retrofit and turns each raw response into either data or a
 * Failure. Paging ids come from response headers, a comment listing is built from the success body
 * and its additional data, and three error converters each decode an ApiErrorRepresentation body
 * with a different mapper. Requests go through RemoteCallRunner.performRequest, which receives the
 * Call, the response handlers and mappers, this store as the adapter, and a tag string.
 * executeRequest and fetchComment both pass these in the same argument order.
 */
package app.network.api

import zenmevia.CommentListAndAdditionalData
import app.paging.PagingHeaders
import app.paging2.Failure
import app.paging2.Marker
import app.reference.ResponseFunctionReference
import app.state.GlobalError
import formatting.NumberFormatter
import app.wrappers.RichContentParserFactory
import app.usecase.UserFlagsProvider
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.CommentAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.Call
import retrofit2.Response

/**
 * Remote data store implementation for comment-related API interactions.
 *
 * @param api The [CommentApi] instance.
 * @param moshi The [Moshi] instance for JSON parsing.
 */
class CommentRemoteDataStoreImpl(
    val api: CommentApi,
    val moshi: Moshi,
    val dataMapper: Marker,
    val timeSource: UserFlagsProvider,
    val preferences: NumberFormatter,
    val sessionStore: RichContentParserFactory
) : ApiServiceAdapter {

    /**
     * Reads the ids from the raw OkHttp headers, and a missing header gives null for either id. A
     * non-numeric Pepper-Prev-Id also becomes null through toLongOrNull. A non-numeric
     * Pepper-Next-Id makes toLong throw NumberFormatException, so "abc" yields a null prev id but
     * aborts when it is the next id.
     */
    internal fun parsePagingHeaders(response: Response<*>): PagingHeaders {
        val headers = response.raw().headers
        val prevId = headers["Pepper-Prev-Id"]?.let { it.toLongOrNull() }
        val nextId = headers["Pepper-Next-Id"]?.let { it.toLong() }
        return PagingHeaders(prevId, nextId)
    }

    /**
     * Expects a successful response whose body is an ApiSuccessRepresentation; a null body or
     * missing additionalData throws at the !! operators. Because of erasure the list cast is
     * unchecked, so wrong element types only surface when the comments are read.
     */
    internal fun toCommentListing(response: Response<*>): CommentListAndAdditionalData {
        val successResponse = response.body()!! as ApiSuccessRepresentation<*, *>
        val data = successResponse.data as List<CommentApiRepresentation>
        val additionalData = successResponse.additionalData!! as CommentAdditionalDataApiRepresentation

        return CommentListAndAdditionalData(
            data,
            additionalData.commentListingContext,
            additionalData.pinnedComments,
            additionalData.pinnedCommentListingContext,
            additionalData.mainComment,
            additionalData.thread
        )
    }

    /**
     * Converts an API error response to a Failure wrapping an ErrorResult.
     */
    private fun toVoidFailure(response: Response<*>): Failure {
        // Builds the same Void-typed error adapter as the two converters below. This one goes
        // through parseErrorResult with the result mapper, while the others use parseError with
        // the plain or server mapper.
        val adapterType = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<Any>(adapterType)
        return Failure(ApiErrorParser.parseErrorResult(response, adapter, CommentStatusParser.resultErrorMapper))
    }

    /**
     * Converts an API error response to a GlobalError Failure.
     */
    private fun toErrorResult(response: Response<*>): Failure {
        val adapterType = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<Any>(adapterType)
        return Failure(ApiErrorParser.parseError(response, adapter, CommentStatusParser.errorMapper))
    }

    private fun toServerFailure(response: Response<*>): Failure {
        val adapterType = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter = moshi.adapter<Any>(adapterType)
        return Failure(ApiErrorParser.parseError(response, adapter, CommentStatusParser.serverErrorMapper))
    }

    /**
     * Only casts its type-erased arguments and reorders them. The Call passed as isLive comes
     * first, then f2 and f3 as response handlers, f5 as the failure builder, f as a two-argument
     * predicate, f4 as a two-argument mapper, this store, and query as the tag. The casts do not
     * check parameter types, so a mismatch surfaces when performRequest invokes the function.
     */
    override suspend fun executeRequest(query: String, isLive: Call<*>, f: Function2<*, *, *>, f2: Function1<*, *>, f3: Function1<*, *>, f4: Function2<*, *, *>, f5: Function1<*, *>): Any? {
        return RemoteCallRunner.performRequest(
            isLive,
            f2 as (Response<*>) -> Any?,
            f3 as (Response<*>) -> Any?,
            f5 as (Response<*>) -> app.paging2.AbstractTask,
            f as (Any?, Any?) -> Boolean,
            f4 as (Any?, Any?) -> Any?,
            this,
            query
        )
    }

    override fun createResponseConverter(response: Response<*>, adapter: JsonAdapter<*>): GlobalError? {
        return ApiErrorParser.parseError(response, adapter, ResponseErrorMappers.defaultErrorMapper)
    }

    /**
     * Fetches a single comment by its id.
     */
    suspend fun fetchComment(commentId: Long): Any? {
        val call: Call<ApiSuccessRepresentation<CommentApiRepresentation, Void>> = api.getComment(commentId)
        val requestCallback = CommentCallbacks.commentRequestCallback
        val requestHandler = CommentStatusParser.commentRequestHandler
        // prepareData and toCommentSpecificError are bound to this store through
        // ResponseFunctionReference and fill the slots that executeRequest gives to f3 and f5.
        val prepareData = ResponseFunctionReference(1, this, CommentRemoteDataStoreImpl::class.java, "prepareData",
            "prepareData(Lretrofit2/Response;)Ljava/lang/Object;", 0, 16)
        val commentMapper = CommentDataMapper(this, 3)
        return RemoteCallRunner.performRequest(
            call,
            requestHandler,
            prepareData,
            ResponseFunctionReference(1, this, CommentRemoteDataStoreImpl::class.java, "toCommentSpecificError",
                "toCommentSpecificError(Lretrofit2/Response;)Lcom/pelnono/commontools/Failure;", 0, 17) as (Response<*>) -> app.paging2.AbstractTask,
            requestCallback,
            commentMapper,
            this,
            "CommentRemoteDataStoreImpl"
        )
    }
}
