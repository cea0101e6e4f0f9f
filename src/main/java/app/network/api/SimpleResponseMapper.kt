/*
 * Passes a LorlazaHomeRemoteDataStoreImpl response to ApiErrorParser.handleResponse together with
 * the owning store and its Moshi instance.
 */
package app.network.api

import retrofit2.Response

/**
 * Maps responses of [LorlazaHomeRemoteDataStoreImpl] requests; [operationType] selects the mapping.
 */
class SimpleResponseMapper(private val owner: LorlazaHomeRemoteDataStoreImpl, private val operationType: Int) : Function1<Response<*>, Any?> {

    override fun invoke(response: Response<*>): Any? {
        // Every branch, including else, makes the same call, so any operationType value, for
        // example 0 or 7, gives the same result for the same response.
        when (operationType) {
            0 -> {
                return ApiErrorParser.handleResponse(owner, owner.moshi, response)
            }
            1 -> {
                return ApiErrorParser.handleResponse(owner, owner.moshi, response)
            }
            2 -> {
                return ApiErrorParser.handleResponse(owner, owner.moshi, response)
            }
            3 -> {
                return ApiErrorParser.handleResponse(owner, owner.moshi, response)
            }
            else -> {
                return ApiErrorParser.handleResponse(owner, owner.moshi, response)
            }
        }
    }
}
