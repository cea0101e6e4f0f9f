package app.reference

import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.prepareData
import app.network.api.toCommentSpecificError
import kotlin.jvm.internal.FunctionReferenceImpl
import retrofit2.Response

/**
 * A bound reference to one of the comment store's response readers, as the store hands them to
 * the call runner; [id] tells which: 16 the data of a successful answer (prepareData), 17 the
 * store's error for a failed one (toCommentSpecificError).
 */
class ResponseFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Response<*>) -> Any? {

    override fun invoke(response: Response<*>): Any? = when (id) {
        16 -> (receiver as CommentRemoteDataStoreImpl).prepareData(response)
        17 -> (receiver as CommentRemoteDataStoreImpl).toCommentSpecificError(response)
        else -> throw IllegalArgumentException("unknown response reference $id")
    }
}
