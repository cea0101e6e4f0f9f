package app.network.api

import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.paging.PagingHeaders
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.Left
import app.state.GlobalError
import app.wrappers.ThreadFeatureProvider
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.CommentAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import zenmevia.CommentListAndAdditionalData
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData
import com.squareup.moshi.Types
import retrofit2.Response
import support.toDefaultGlobalError
import zenmevia.RemoteError

/** The data of a successful comment answer (its body's data). */
fun CommentRemoteDataStoreImpl.prepareData(response: Response<*>): Any? = ApiErrorParser.parseBody(response)

/**
 * The store's error for a failed comment call: the error body read by the comment mapper
 * (code 20024 = CommentNotFound, else the default mapping), as a Failure.
 */
fun CommentRemoteDataStoreImpl.toCommentSpecificError(response: Response<*>): Failure {
    val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(
        Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
    )
    return Failure(ApiErrorParser.parseError(response, adapter, CommentStatusParser.errorMapper))
}

/** The error mappers of the comment store's calls. */
object CommentStatusParser {

    /** A comment call's error: CommentNotFound (20024) or the default mapping. */
    val errorMapper: (RemoteError) -> GlobalError = GlobalErrorMapper.GLOBAL_ERROR_MAPPER_5

    /** [errorMapper]'s error as the Left (global) side of an ErrorResult. */
    val resultErrorMapper: (RemoteError) -> ErrorResult<*, *> = { Left(errorMapper(it)) }

    /** Server-side failures: the default mapping only. */
    val serverErrorMapper: (RemoteError) -> GlobalError = { it.toDefaultGlobalError() }

    /** The data of a successful comment answer. */
    val commentRequestHandler: (Response<*>) -> Any? = ApiErrorParser::parseBody
}

/** The validity checks of the comment store's answers. */
object CommentCallbacks {

    /** A single comment is valid when its status, user and reaction are known values. */
    val commentRequestCallback: (Any?, Any?) -> Boolean = { data, _ -> (data as CommentApiRepresentation).isValid() }
}

/** The default error mappers of the remote stores. */
object ResponseErrorMappers {

    /** The default mapping of an error body to a GlobalError. */
    val defaultErrorMapper: (RemoteError) -> GlobalError = { it.toDefaultGlobalError() }
}

/**
 * Maps the comment store's answers to data models; [id] selects the mapping: 3 one comment (a
 * top-level comment of its thread).
 */
class CommentDataMapper(val dataStore: CommentRemoteDataStoreImpl, val id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, additionalData: Any?): Any? = when (id) {
        3 -> {
            val comment = value as CommentApiRepresentation
            comment.toData(
                dataStore.dataMapper,
                dataStore.timeSource,
                (dataStore.sessionStore as ThreadFeatureProvider).createRichContentParser(),
                comment.threadId,
                0,
            )
        }
        else -> throw IllegalArgumentException("unknown comment mapping $id")
    }
}

/**
 * Runs one page call of comments: a valid page (CommentValidityChecker) gives Success(the listing
 * paired with its prev/next page ids); a failed answer the store's comment error.
 */
internal suspend fun CommentRemoteDataStoreImpl.fetchCommentPage(call: retrofit2.Call<*>): Any? =
    RemoteCallRunner.performRequest(
        call,
        { response: Response<*> -> toCommentListing(response) },
        { response: Response<*> -> parsePagingHeaders(response) },
        { response: Response<*> -> toCommentSpecificError(response) },
        { data: Any?, additionalData: Any? ->
            @Suppress("UNCHECKED_CAST")
            CommentValidityChecker(data as List<CommentApiRepresentation>, additionalData as CommentAdditionalDataApiRepresentation?)
        },
        { listing: Any?, paging: Any? -> (listing as CommentListAndAdditionalData) to (paging as PagingHeaders) },
        this,
        "CommentRemoteDataStoreImpl",
    )

/** The latest comments of the request's thread (first page, newest end), marked seen if asked. */
suspend fun CommentRemoteDataStoreImpl.fetchCommentList(request: RegularThreadRequest, markAsSeen: Boolean): Any? =
    fetchCommentPage(api.getLatestComments(request.threadId, request.sortBy.value, null, true, markAsSeen, PAGE_SIZE, false))

/** The first page of the request's thread's top-level comments, in the request's order. */
suspend fun CommentRemoteDataStoreImpl.fetchRegularThreadComments(request: RegularThreadRequest, markAsSeen: Boolean): Any? =
    fetchCommentPage(
        api.getThreadComments(request.threadId, request.sortBy.value, null, null, null, null, null, true, markAsSeen, PAGE_SIZE, false)
    )

/** The first page of the replies to the request's parent comment. */
suspend fun CommentRemoteDataStoreImpl.fetchReplyThreadComments(request: ReplyThreadRequest, markAsSeen: Boolean): Any? =
    fetchCommentPage(
        api.getCommentChildren(request.parentCommentId, null, null, null, null, true, markAsSeen, PAGE_SIZE, false)
    )

/** Comments per page (the size the first commit's list calls ask for). */
private const val PAGE_SIZE = 25
