/*
 * Declares Retrofit calls for a user's activity feed: paging through activities, reading and
 * saving per-group activity settings, and marking activities read or seen. Each method returns an
 * unexecuted Call, and the caller decides how and when to run it. The Pepper-JSON-Format header
 * fixes the response format of each call, and several calls also ask for the unseen activity and
 * message counters in the reply.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.TrackingPixelUrlApiRepresentation;
import com.pelnono.network.apirepresentation.UserActivityApiRepresentation;
import com.pelnono.network.apirepresentation.UserActivityGroupApiRepresentation;
import com.pelnono.network.model.PostUserActivityConfigurationRequestApiRepresentation;
import app.model.OcularContext;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface ActivityService {
    /**
     * after and before are opaque string cursors. Retrofit leaves a null query value out of the
     * request, so either or both may be null.
     */
    @GET("activity-v2/")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=light,user=full,badge=user,formatted_text=html,message=with_code", "Pepper-Include-Counters: unseen_activities,unseen_messages"})
    Call<ApiSuccessRepresentation<List<UserActivityApiRepresentation>, TrackingPixelUrlApiRepresentation>> getActivities(@Query("limit") int limit, @Query("after") String after, @Query("before") String before);

    @GET("activity-v2/configuration")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<List<UserActivityGroupApiRepresentation>, Void>> getActivityConfiguration();

    /**
     * return_activity=true is fixed in the path, so the reply carries the activity itself;
     * activityTypeId is sent as a query value alongside the id in the path.
     */
    @POST("activity-v2/{user_activity_id}/mark_read?return_activity=true")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=light,user=full,badge=user,formatted_text=html,message=with_code", "Pepper-Include-Counters:  unseen_activities,unseen_messages"})
    Call<ApiSuccessRepresentation<UserActivityApiRepresentation, Void>> markActivityRead(@Path("user_activity_id") long userActivityId, @Query("activity_type_id") long activityTypeId);

    /**
     * read-all and see-all send no body and read none back, so only success or failure comes
     * through the Call.
     */
    @POST("activity/read-all")
    @Headers({"Pepper-JSON-Format: message=with_code", "Pepper-Include-Counters: unseen_activities,unseen_messages"})
    Call<Void> markAllActivitiesRead();

    @POST("activity-v2/see-all")
    @Headers({"Pepper-JSON-Format: message=with_code", "Pepper-Include-Counters: unseen_activities,unseen_messages"})
    Call<Void> markAllActivitiesSeen();

    /**
     * Retrofit's configured converters turn ocularContext into a query string, and the list of
     * configurations is serialised as the request body.
     */
    @POST("activity-v2/configuration")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<Void> saveActivityConfiguration(@Query("ocular_context") OcularContext ocularContext, @Body List<PostUserActivityConfigurationRequestApiRepresentation> configurations);
}
