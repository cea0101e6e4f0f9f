/*
 * Declares the Retrofit read of groups, filtered by list and section query values, returning full
 * group representations.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.GroupApiRepresentation;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface GroupApi {
    @GET("group")
    @Headers({"Pepper-JSON-Format: group=full,message=with_code"})
    Call<ApiSuccessRepresentation<List<GroupApiRepresentation>, Void>> fetchGroups(@Query("list") String str, @Query("section") String str2);
}
