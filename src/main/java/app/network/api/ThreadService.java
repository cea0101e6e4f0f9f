/*
 * Declares the Retrofit calls for threads: creating, listing, fetching and editing threads, their
 * info entries and updates, and votes, likes, subscriptions, saves, reports and related lookups.
 * Each Pepper-JSON-Format header names a detail level for each embedded entity kind, from ids and
 * light up to full. Calls that return a full thread therefore carry merchant, group and update
 * data, while list calls stay smaller. Retrofit omits null query and header values, so the boxed
 * and String parameters here are optional, while primitives are always sent.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.CriteriaApiRepresentation;
import com.pelnono.network.apirepresentation.GroupApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadAdditionalDataApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadAdditionalInfoApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadFullAdditionalDataApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadPreValidationResultApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadSuggestionApiRepresentation;
import com.pelnono.network.apirepresentation.ThreadVoteApiRepresentation;
import com.pelnono.network.apirepresentation.UserFullApiRepresentation;
import com.pelnono.network.model.PostThreadRequestApiRepresentation;
import com.pelnono.network.retrofit.AsJson;
import app.feed3.FeedFilter;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

public interface ThreadService {
    /**
     * Pepper-Form-Id travels as a header beside the JSON body. The reply holds the full thread,
     * including its top comment, plus an extra data section.
     */
    @POST("thread")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,thread_top_comment=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, ThreadFullAdditionalDataApiRepresentation>> createThread(@Header("Pepper-Form-Id") String formId, @Body PostThreadRequestApiRepresentation request);

    /**
     * The counters go in the Pepper-Include-Counters header as the string form of the FeedFilter.
     * criteria is annotated AsJson for its query encoding. markAsRead, after and before are
     * dropped when null, while history_item_needed and limit are always sent.
     */
    @GET("thread")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<List<ThreadApiRepresentation>, ThreadAdditionalDataApiRepresentation>> listThreads(@Header("Pepper-Include-Counters") FeedFilter counters, @Query("criteria") @AsJson CriteriaApiRepresentation criteria, @Query("history_item_needed") boolean historyItemNeeded, @Query("limit") int limit, @Query("mark_as_read") Boolean markAsRead, @Query("after") String after, @Query("before") String before);

    /**
     * A light fetch with list-level detail and no extra data section.
     */
    @GET("thread/{thread_id}")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadApiRepresentation, Void>> getThread(@Path("thread_id") long threadId);

    /**
     * A full-detail fetch on the same path. Both flags are primitives and always sent, so every
     * caller must choose whether this view marks the thread seen.
     */
    @GET("thread/{thread_id}")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, ThreadFullAdditionalDataApiRepresentation>> getThreadAndMarkSeen(@Path("thread_id") long threadId, @Query("mark_as_seen") boolean markAsSeen, @Query("history_item_needed") boolean historyItemNeeded);

    /**
     * Takes the same body and form-id header as createThread, posted to the path of the existing
     * thread.
     */
    @POST("thread/{thread_id}")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,thread_top_comment=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, ThreadFullAdditionalDataApiRepresentation>> editThread(@Path("thread_id") long threadId, @Header("Pepper-Form-Id") String formId, @Body PostThreadRequestApiRepresentation request);

    /**
     * Posts info content as multipart: content is a fixed part, and the map supplies any further
     * named parts. return_thread=true is fixed in the path, so the reply is the full thread.
     */
    @Multipart
    @POST("thread/{thread_id}/info?return_thread=true")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=light,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> editThreadInfo(@Header("Pepper-Form-Id") String formId, @Path("thread_id") long threadId, @Part("content") RequestBody content, @PartMap Map<String, RequestBody> parts);

    /**
     * The same multipart shape, addressed to one existing info entry by infoId.
     */
    @Multipart
    @POST("thread/{thread_id}/info/{info_id}?return_thread=true")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=light,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> editThreadInfoById(@Header("Pepper-Form-Id") String formId, @Path("thread_id") long threadId, @Path("info_id") long infoId, @Part("content") RequestBody content, @PartMap Map<String, RequestBody> parts);

    /**
     * A POST with no body; the reply is the full thread, including its top comment.
     */
    @POST("thread/{thread_id}/claim-code")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,thread_top_comment=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> claimThreadCode(@Path("thread_id") long threadId);

    /**
     * POST here and DELETE in deleteThreadExpiry act on the same expiry path with no body, and
     * both return the full thread.
     */
    @POST("thread/{thread_id}/expiry")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> setThreadExpiry(@Path("thread_id") long threadId);

    @DELETE("thread/{thread_id}/expiry")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> deleteThreadExpiry(@Path("thread_id") long threadId);

    /**
     * A POST with no body that returns the full thread.
     */
    @POST("thread/{thread_id}/mutex")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> mutexThread(@Path("thread_id") long threadId);

    /**
     * threadId is a boxed Long, so it is left out when null; url and code are left out the same
     * way, while thread_type_id and auto_fetch are always sent.
     */
    @POST("thread/pre-validate")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadPreValidationResultApiRepresentation, Void>> preValidateThread(@Query("thread_type_id") long threadTypeId, @Query("url") String url, @Query("code") String code, @Query("thread_id") Long threadId, @Query("auto_fetch") boolean autoFetch);

    /**
     * Only group=full is requested, since the reply holds groups alone; title and price are
     * strings and are dropped when null.
     */
    @GET("thread/group-automapping")
    @Headers({"Pepper-JSON-Format: group=full"})
    Call<ApiSuccessRepresentation<List<GroupApiRepresentation>, Void>> getGroupAutomapping(@Query("type_id") long typeId, @Query("title") String title, @Query("price") String price);

    /**
     * Like and unlike share one path and differ only by POST or DELETE. return_add_info asks for
     * the info entry in the reply.
     */
    @POST("thread/{thread_id}/info/{info_id}/like")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadAdditionalInfoApiRepresentation, Void>> likeThreadInfo(@Path("thread_id") long threadId, @Path("info_id") long infoId, @Query("return_add_info") boolean returnAddInfo);

    /**
     * Pages by page number with sort_by and limit, unlike the cursor paging of listThreads.
     */
    @GET("thread/{thread_id}/info/{info_id}/likers")
    @Headers({"Pepper-JSON-Format: user=full,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<List<UserFullApiRepresentation>, Void>> getThreadInfoLikers(@Path("thread_id") long threadId, @Path("info_id") long infoId, @Query("sort_by") String sortBy, @Query("page") int page, @Query("limit") int limit);

    /**
     * With Void for both data and extra, only success or failure is read from the reply.
     */
    @DELETE("thread/{thread_id}/info/{info_id}")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<Void, Void>> deleteThreadInfo(@Path("thread_id") long threadId, @Path("info_id") long infoId);

    /**
     * The DELETE counterpart of likeThreadInfo, with the same arguments.
     */
    @DELETE("thread/{thread_id}/info/{info_id}/like")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadAdditionalInfoApiRepresentation, Void>> unlikeThreadInfo(@Path("thread_id") long threadId, @Path("info_id") long infoId, @Query("return_add_info") boolean returnAddInfo);

    /**
     * type, reason and url are optional query values, and the data is read as an untyped list.
     */
    @POST("thread/{thread_id}/report")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<List<Object>, Void>> reportThread(@Path("thread_id") long threadId, @Query("type") String type, @Query("reason") String reason, @Query("url") String url);

    /**
     * content, priority_update and on_top each go as a separate part, and Retrofit skips a part
     * whose value is null. Here return_thread is a query flag rather than fixed in the path.
     */
    @Multipart
    @POST("thread/{thread_id}/updates")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=light,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> postThreadUpdate(@Header("Pepper-Form-Id") String formId, @Path("thread_id") long threadId, @Query("return_thread") boolean returnThread, @Part("content") RequestBody content, @Part("priority_update") RequestBody priorityUpdate, @Part("on_top") RequestBody onTop, @PartMap Map<String, RequestBody> parts);

    /**
     * Removes one update by its id; as with deleteThreadInfo, only success or failure comes back.
     */
    @DELETE("thread/{thread_id}/updates/{thread_update_id}")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<Void, Void>> deleteThreadUpdate(@Path("thread_id") long threadId, @Path("thread_update_id") long threadUpdateId);

    /**
     * ocular_context and temperature are sent as plain strings, and the reply is a vote
     * representation rather than the thread.
     */
    @POST("thread/{thread_id}/vote")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadVoteApiRepresentation, Void>> voteThread(@Path("thread_id") long threadId, @Query("ocular_context") String ocularContext, @Query("temperature") String temperature);

    /**
     * POST here subscribes, and the DELETE in unsubscribeThread unsubscribes on the same path;
     * return_thread is sent to the server every time.
     */
    @POST("thread/{thread_id}/subscription")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> subscribeThread(@Path("thread_id") long threadId, @Query("return_thread") boolean returnThread);

    @DELETE("thread/{thread_id}/subscription")
    @Headers({"Pepper-JSON-Format: thread=full,merchant=full,group=full,type=light,event=list,user=full,badge=user,thread_update=full,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadFullApiRepresentation, Void>> unsubscribeThread(@Path("thread_id") long threadId, @Query("return_thread") boolean returnThread);

    /**
     * Save and unsave share a path and differ by POST or DELETE. ocular_context is a raw string
     * here, unlike the OcularContext type that ActivityService uses.
     */
    @POST("thread/{thread_id}/saved")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadApiRepresentation, Void>> saveThread(@Path("thread_id") long threadId, @Query("ocular_context") String ocularContext);

    @DELETE("thread/{thread_id}/saved")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<ThreadApiRepresentation, Void>> unsaveThread(@Path("thread_id") long threadId, @Query("ocular_context") String ocularContext);

    /**
     * Suggestions come back as a list with list-level detail plus user badges.
     */
    @GET("thread/{thread_id}/suggestions")
    @Headers({"Pepper-JSON-Format: thread=list,group=ids,type=light,event=list,user=list,badge=user,formatted_text=html,message=with_code"})
    Call<ApiSuccessRepresentation<List<ThreadSuggestionApiRepresentation>, Void>> getThreadSuggestions(@Path("thread_id") long threadId);
}
