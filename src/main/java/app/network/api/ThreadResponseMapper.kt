/*
 * Maps ThreadRemoteDataStoreImpl responses either through ApiErrorParser.handleResponse or by
 * unwrapping a vote result.
 */
package app.network.api

import com.pelnono.network.apirepresentation.ThreadVoteApiRepresentation
import retrofit2.Response

/**
 * Maps responses of [ThreadRemoteDataStoreImpl] requests; [operationType] selects the mapping.
 */
class ThreadResponseMapper(private val owner: ThreadRemoteDataStoreImpl, private val operationType: Int) : Function1<Response<*>, Any?> {

    override fun invoke(response: Response<*>): Any? {
        when (operationType) {
            0 -> {
                return ApiErrorParser.handleResponse(owner, owner.moshi, response)
            }
            1 -> {
                return ApiErrorParser.handleResponse(owner, owner.moshi, response)
            }
            else -> {
                // Any code other than 0 or 1 expects a ThreadVoteApiRepresentation body and
                // returns only its thread. A body of another type throws ClassCastException.
                val representation = ApiErrorParser.parseBody(response) as ThreadVoteApiRepresentation
                return representation.thread
            }
        }
    }
}
