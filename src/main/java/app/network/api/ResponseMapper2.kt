/*
 * Turns an HttpResponse into a parsed body, a comment listing, paging data or a Failure, with one
 * instance per mapping and caseIndex selecting which. Each invoke casts its single argument to
 * HttpResponse. Cases that need a store or provider also cast the inherited receiver to the type
 * that case expects, so an instance must be built with a matching receiver or the cast throws. The
 * error cases build a Moshi adapter for ApiErrorRepresentation of Void from the receiver's moshi,
 * pass it with an error mapper to the shared parsing helpers, and wrap the result in Failure. Any
 * index above 28 falls through to the list-body parse.
 */
package app.network.api

import app.paging2.Failure
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.pelnono.network.apirepresentation.CountryConfigurationApiRepresentation
import com.pelnono.network.apirepresentation.LorlazaHomeApiRepresentation
import com.pelnono.network.apirepresentation.LorlazaSubscriptionApiRepresentation
import com.pelnono.network.apirepresentation.DestinationApiRepresentation
import com.pelnono.network.apirepresentation.SlotApiRepresentation
import com.squareup.moshi.Types
import http.HttpResponse
import kotlin.jvm.internal.FunctionReferenceImpl
import parsing.parseBody
import parsing.parseError
import parsing.parseErrorResult

/**
 * The first six parameters go unchanged to FunctionReferenceImpl and only caseIndex steers invoke;
 * for example an instance built with caseIndex 2 always calls parsePagingHeaders on its receiver.
 */
class ResponseMapper2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    id: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, id), Function1<Any?, Any?> {
    /**
     * Returns Any? because the result type depends on the case, so the caller must cast it to the
     * type its chosen case produces.
     */
    override fun invoke(o1: Any?): Any? {
        return when (caseIndex) {
            0 -> (receiver as CommentRemoteDataStoreImpl).toCommentListing(o1 as HttpResponse)
            1 -> {
                val response = o1 as HttpResponse
                val dataStore = receiver as CommentRemoteDataStoreImpl
                // The generic type has to be spelled out at runtime because Moshi cannot see the
                // Void argument from the class alone, and it needs the full parameterized type to
                // build the adapter.
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter = dataStore.moshi.adapter<ApiErrorRepresentation<Void>>(type)
                // Failure wraps whatever parseError derives from the body with the comment error
                // mapper, so the caller gets a failure value rather than a thrown error.
                Failure(parseError(response, adapter, ErrorMappers.commentErrorMapper))
            }
            2 -> (receiver as CommentRemoteDataStoreImpl).parsePagingHeaders(o1 as HttpResponse)
            3 -> (receiver as CommentRemoteDataStoreImpl).toCommentListing(o1 as HttpResponse)
            4 -> (receiver as CommentRemoteDataStoreImpl).toErrorResult(o1 as HttpResponse)
            5 -> parseBody<CommentApiRepresentation>(o1 as HttpResponse)
            6 -> (receiver as CommentRemoteDataStoreImpl).toServerFailure(o1 as HttpResponse)
            7 -> parseBody<CommentApiRepresentation>(o1 as HttpResponse)
            8 -> (receiver as CommentRemoteDataStoreImpl).toServerFailure(o1 as HttpResponse)
            9 -> parseBody<CommentApiRepresentation>(o1 as HttpResponse)
            10 -> (receiver as CommentRemoteDataStoreImpl).toVoidFailure(o1 as HttpResponse)
            11 -> parseBody<List<*>>(o1 as HttpResponse)
            12 -> {
                val response = o1 as HttpResponse
                val dataStore = receiver as CommentRemoteDataStoreImpl
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter = dataStore.moshi.adapter<ApiErrorRepresentation<Void>>(type)
                // Same steps as case 1, but with the comment-list mapper, so the error bodies of
                // list calls are mapped separately from those of single-comment calls.
                Failure(parseError(response, adapter, ErrorMappers.commentListErrorMapper))
            }
            13 -> parseBody<CountryConfigurationApiRepresentation>(o1 as HttpResponse)
            14 -> parseBody<Void>(o1 as HttpResponse)
            // Cases 15, 17 and 19 repeat this same call, as do 16, 18 and 20 with the home body
            // parse, so each pair behaves identically whichever instance is used.
            15 -> (receiver as LorlazaHomeRemoteDataStoreImpl).readUnreadCount(o1 as HttpResponse)
            16 -> parseBody<LorlazaHomeApiRepresentation>(o1 as HttpResponse)
            17 -> (receiver as LorlazaHomeRemoteDataStoreImpl).readUnreadCount(o1 as HttpResponse)
            18 -> parseBody<LorlazaHomeApiRepresentation>(o1 as HttpResponse)
            19 -> (receiver as LorlazaHomeRemoteDataStoreImpl).readUnreadCount(o1 as HttpResponse)
            20 -> parseBody<LorlazaHomeApiRepresentation>(o1 as HttpResponse)
            21 -> parseBody<LorlazaSubscriptionApiRepresentation>(o1 as HttpResponse)
            22 -> parseBody<LorlazaSubscriptionApiRepresentation>(o1 as HttpResponse)
            23 -> parseBody<DestinationApiRepresentation>(o1 as HttpResponse)
            24 -> {
                val response = o1 as HttpResponse
                val provider = receiver as DestinationServiceProvider
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter = provider.moshi.adapter<ApiErrorRepresentation<Void>>(type)
                // Unlike cases 1 and 12, this uses parseErrorResult and takes moshi from a
                // DestinationServiceProvider receiver, so a comment store receiver fails the cast
                // here.
                Failure(parseErrorResult(response, adapter, ErrorMappers.destinationErrorMapper))
            }
            25 -> parseBody<SlotApiRepresentation>(o1 as HttpResponse)
            26 -> parseBody<List<*>>(o1 as HttpResponse)
            27 -> parseBody<List<*>>(o1 as HttpResponse)
            // The only case that needs a GenericRemoteDataStore receiver; error adaptation is left
            // entirely to that store.
            28 -> (receiver as GenericRemoteDataStore).adaptErrorResponse(o1 as HttpResponse)
            else -> parseBody<List<*>>(o1 as HttpResponse)
        }
    }
}
