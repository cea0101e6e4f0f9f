package app.welrezo.signing

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sends the tracking pixels of saved analytics events: each url already carries its event's
 * session and date parameters.
 */
interface TrackingPixelEventRetrofitService {
    /** All urls go in one form-encoded request. */
    @FormUrlEncoded
    @POST("tracking-pixel-events")
    suspend fun sign(@Field("urls[]") urls: List<String>): Response<Unit>
}
