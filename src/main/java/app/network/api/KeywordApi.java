/*
 * Declares Retrofit endpoints for keywords: adding a subscription, listing the user's
 * subscriptions, popular keywords, suggested group keywords, and suggestions for one thread. The
 * list reads filter by a platform query value. Each reply is a list of keyword representations in
 * the success wrapper, except the add, which returns the single created subscription.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.KeywordApiRepresentation;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KeywordApi {
    /**
     * All four values go as query parameters on a POST. keyword_id is a boxed Long, so a null
     * leaves the parameter out of the URL.
     */
    @POST("keyword-v2/subscriptions")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<KeywordApiRepresentation, Void>> addKeywordSubscription(@Query("label") String str, @Query("temperature") int i, @Query("instant_email") boolean z, @Query("keyword_id") Long l);

    @GET("keyword-v2/subscriptions")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<List<KeywordApiRepresentation>, Void>> getKeywordSubscriptions(@Query("platform") String str);

    @GET("keyword-v2/popular")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<List<KeywordApiRepresentation>, Void>> getPopularKeywords(@Query("platform") String str);

    @GET("keyword-v2/suggested-group-keywords")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<List<KeywordApiRepresentation>, Void>> getSuggestedGroupKeywords(@Query("platform") String str);

    /**
     * The thread id is placed in the URL path, and no platform value is sent.
     */
    @GET("thread/{thread_id}/keyword-suggestions")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<List<KeywordApiRepresentation>, Void>> getThreadKeywordSuggestions(@Path("thread_id") long j);
}
