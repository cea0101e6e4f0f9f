/*
 * Declares Retrofit endpoints for the signed-in user's own account: reading the current user,
 * deleting the account, logging out, resending activation, resetting a password and activating by
 * a hash code. Each method returns an unstarted Call that the caller must execute or enqueue.
 * Every request sends a format header asking for messages with codes.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation;
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {
    @DELETE("user/account")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<Void> deleteAccount();

    /**
     * The boolean goes out as the history_item_needed query value. The reply carries the full
     * private user as its data and additional user data as its second part.
     */
    @GET("user")
    @Headers({"Pepper-JSON-Format: user=full_private,badge=user,message=with_code"})
    Call<ApiSuccessRepresentation<UserFullPrivateApiRepresentation, UserAdditionalDataApiRepresentation>> getCurrentUser(@Query("history_item_needed") boolean z);

    @POST("user/logout")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<Void> logout();

    @POST("user/resend")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<Void> resendActivation();

    @POST("user/reset")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<Void> resetPassword(@Query("email") String str);

    /**
     * The hash code is placed in the URL path. A successful reply holds the activated user.
     */
    @POST("user/activate/{hashCode}")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<UserFullPrivateApiRepresentation, Void>> activateUser(@Path("hashCode") String str);
}
