/*
 * Retrofit calls for paging the Lorlaza home feed by numeric cursors and for switching the
 * subscription on or off.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.LorlazaHomeApiRepresentation;
import com.pelnono.network.apirepresentation.LorlazaSubscriptionApiRepresentation;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Lorlaza feed. mark_as_read is fixed in each path, so the choice of method decides whether a
 * fetch marks items read.
 */
public interface LorlazaService {
    /**
     * after is a primitive long, so it is always sent. This page leaves read state alone and asks
     * for no unread counter.
     */
    @GET("lorlaza/home?mark_as_read=false")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<LorlazaHomeApiRepresentation, Void>> getLorlazaHomeAfter(@Query("limit") int limit, @Query("after") long after);

    /**
     * Marks the fetched items read and asks for the unread_lorlaza_newsletters counter in the
     * reply, since reading can change it.
     */
    @GET("lorlaza/home?mark_as_read=true")
    @Headers({"Pepper-JSON-Format: message=with_code", "Pepper-Include-Counters: unread_lorlaza_newsletters"})
    Call<ApiSuccessRepresentation<LorlazaHomeApiRepresentation, Void>> getLorlazaHomeBefore(@Query("limit") int limit, @Query("before") long before);

    /**
     * First page with no cursor; it marks items read like getLorlazaHomeBefore.
     */
    @GET("lorlaza/home?mark_as_read=true")
    @Headers({"Pepper-JSON-Format: message=with_code", "Pepper-Include-Counters: unread_lorlaza_newsletters"})
    Call<ApiSuccessRepresentation<LorlazaHomeApiRepresentation, Void>> getUnreadLorlazaHome(@Query("limit") int limit);

    /**
     * enable and disable take no arguments, and both reply with a subscription representation.
     */
    @POST("lorlaza/enable")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<LorlazaSubscriptionApiRepresentation, Void>> enableLorlaza();

    @POST("lorlaza/disable")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<LorlazaSubscriptionApiRepresentation, Void>> disableLorlaza();
}
