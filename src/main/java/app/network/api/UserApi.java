/*
 * Declares Retrofit endpoints about other users: reading a profile or looking one up by username,
 * listing badges and actions, following, ignoring, reporting, and listing followed or ignored
 * users. Every method returns an unstarted Call with a success wrapper. User-returning calls ask
 * for full users with badges through the format header.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.BadgeUserApiRepresentation;
import com.pelnono.network.apirepresentation.TrackingPixelUrlApiRepresentation;
import com.pelnono.network.apirepresentation.UserActionApiRepresentation;
import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation;
import com.pelnono.network.apirepresentation.UserFullApiRepresentation;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * The user id is placed in the path. include_stats and history_item_needed go as query
     * booleans, and the reply pairs the user with additional data.
     */
    @GET("user/{user_id}")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<UserFullApiRepresentation, UserAdditionalDataApiRepresentation>> getUser(@Path("user_id") long j, @Query("include_stats") boolean z, @Query("history_item_needed") boolean z2);

    /**
     * The second type argument carries a tracking pixel URL next to the badge list.
     */
    @GET("user/{user_id}/badges")
    @Headers({"Pepper-JSON-Format: badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<List<BadgeUserApiRepresentation>, TrackingPixelUrlApiRepresentation>> getUserBadges(@Path("user_id") long j);

    /**
     * DELETE on the ignore path undoes ignoreUser, and the updated user comes back.
     */
    @DELETE("user/{user_id}/ignore")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<UserFullApiRepresentation, Void>> deleteIgnoredUser(@Path("user_id") long j);

    @POST("user/{user_id}/follow")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<UserFullApiRepresentation, Void>> followUser(@Path("user_id") long j);

    /**
     * Paging is driven by page number and limit. For example, page 2 with limit 20 asks for the
     * second batch of 20 in the sort_by order.
     */
    @GET("user/ignored")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<List<UserFullApiRepresentation>, Void>> getIgnoredUsers(@Query("sort_by") String str, @Query("page") int i, @Query("limit") int i2);

    @GET("user/following")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<List<UserFullApiRepresentation>, Void>> getFollowingUsers(@Query("sort_by") String str, @Query("page") int i, @Query("limit") int i2);

    /**
     * Cursor paging: after and before are string cursors sent as query values, and limit caps the
     * batch size. The header also asks for thread lists and HTML text so actions arrive with their
     * content.
     */
    @GET("user/{user_id}/actions")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=light,user=full,badge=user,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<List<UserActionApiRepresentation>, TrackingPixelUrlApiRepresentation>> getUserActions(@Path("user_id") long j, @Query("limit") int i, @Query("after") String str, @Query("before") String str2);

    @POST("user/{user_id}/ignore")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<UserFullApiRepresentation, Void>> ignoreUser(@Path("user_id") long j);

    /**
     * The reply data is an untyped list, and the header asks only for messages with codes.
     */
    @POST("user/{user_id}/report")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<List<Object>, Void>> reportUser(@Path("user_id") long j);

    /**
     * DELETE on the follow path undoes followUser, and the updated user comes back.
     */
    @DELETE("user/{user_id}/follow")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<UserFullApiRepresentation, Void>> unfollowUser(@Path("user_id") long j);

    /**
     * The lookup is by username, and include_stats decides whether stats are asked for.
     */
    @GET("user/find")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<UserFullApiRepresentation, Void>> findUserByUsername(@Query("username") String str, @Query("include_stats") boolean z);
}
