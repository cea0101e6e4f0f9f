/*
 * Turns a failed response into a Failure through ApiErrorParser.handleResponse with the store's
 * Moshi. Index 0, index 1 and any other index all take this same path.
 */
package app.network.api

import app.paging2.Failure
import retrofit2.Response

internal class UserResponseMapper(
    private val remoteStore: UserRemoteStoreImpl,
    private val index: Int
) : (Response<*>) -> Failure {
    override fun invoke(p1: Response<*>): Failure {
        val remoteStore = remoteStore
        return when(index) {
            0 -> ApiErrorParser.handleResponse(remoteStore, remoteStore.moshi, p1)
            1 -> ApiErrorParser.handleResponse(remoteStore, remoteStore.moshi, p1)
            else -> ApiErrorParser.handleResponse(remoteStore, remoteStore.moshi, p1)
        }
    }
}
