package app.network.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/** The signed-in user's application to the creator program: the channel they publish on and a word about it. */
interface CreatorProgramApi {
    @FormUrlEncoded
    @Headers("Pepper-JSON-Format: message=with_code")
    @POST("creator-program/submission")
    fun submit(@Field("channel_url") channelUrl: String, @Field("message") message: String): Call<Void>
}
