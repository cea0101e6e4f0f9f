/*
 * Declares the Retrofit search-suggestions read. It sends a criteria object as the criteria query
 * value and gets back a list of suggestion representations.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.SearchCriteriaApiRepresentation;
import com.pelnono.network.apirepresentation.SearchSuggestionsApiRepresentation;
import com.pelnono.network.retrofit.AsJson;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * The header asks for thread lists, group ids and HTML formatted text, so suggestions come
     * back with their nested items already embedded.
     */
    @GET("search/suggestions")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,badge=user,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<List<SearchSuggestionsApiRepresentation>, Void>> searchSuggestions(@Query("criteria") @AsJson SearchCriteriaApiRepresentation searchCriteriaApiRepresentation);
}
