/*
 * Declares one form-encoded Retrofit POST that submits a survey rating for a thread. Retrofit
 * skips a field whose String value is null, so survey or message may be left out.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CsatApi {
    @FormUrlEncoded
    @Headers({"Pepper-JSON-Format: message=with_code"})
    @POST("csat/rating")
    Call<ApiSuccessRepresentation<Void, Void>> postRating(@Field("threadId") long threadId, @Field("survey") String survey, @Field("rating") int rating, @Field("message") String message);
}
