/*
 * Declares one Retrofit GET that sends a URL and its referrer URL for the server to resolve into a
 * destination; a null referrerUrl is left out of the query.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.DestinationApiRepresentation;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface DestinationService {
    @GET("destination/from-url")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<DestinationApiRepresentation, Void>> getDestinationFromUrl(@Query("url") String url, @Query("referrer_url") String referrerUrl);
}
