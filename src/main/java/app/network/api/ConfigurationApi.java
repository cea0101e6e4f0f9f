/*
 * Declares one Retrofit GET for the configuration resource. The include_countries=true query is
 * fixed in the relative URL, so every call asks for countries.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.CountryConfigurationApiRepresentation;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ConfigurationApi {
    @GET("configuration?include_countries=true")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<CountryConfigurationApiRepresentation, Void>> getConfiguration();
}
