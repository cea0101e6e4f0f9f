/*
 * Declares form-encoded Retrofit posts that report analytics events. The event name is fixed in
 * each path's query string, and the other values, including a caller-supplied time as a long, go
 * as form fields.
 */
package app.network.api;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

public interface AnalyticsApi {
    @POST("analytics-event-report?event=mobile_push_notification_click")
    @FormUrlEncoded
    Call<Void> trackPushNotificationClick(@Field("push_payload") String str, @Field("time") long j);

    /**
     * Beyond what a visit sends, a share adds an application_id string field.
     */
    @POST("analytics-event-report?event=thread_share")
    @FormUrlEncoded
    Call<Void> trackThreadShare(@Field("ocular_context") String str, @Field("time") long j, @Field("thread_id") long j2, @Field("application_id") String str2);

    @POST("analytics-event-report?event=thread_visit")
    @FormUrlEncoded
    Call<Void> trackThreadVisit(@Field("ocular_context") String str, @Field("time") long j, @Field("thread_id") long j2);
}
