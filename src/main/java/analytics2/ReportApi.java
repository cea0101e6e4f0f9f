/*
 * Retrofit interface with one suspending, form-encoded POST to analytics-event-report that sends
 * each map entry as a form field and yields a Response with no body.
 */
package analytics2;

import kotlin.coroutines.Continuation;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportApi {
    @FormUrlEncoded
    @POST("analytics-event-report")
    Object reportAnalyticsEvent(@FieldMap Map<String, String> map, Continuation<? super Response<Void>> continuation);
}
