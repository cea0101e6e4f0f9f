/*
 * Declares one form-encoded Retrofit post that either signs a user up or logs them in. It sends
 * either email, username and password or one of three external auth tokens, plus device and screen
 * context.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.MssuApiRepresentation;
import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * sign_request_with_user_tokens goes as a request header rather than a form field. A null
     * accept_regulation or null string is left out of the form by Retrofit.
     */
    @POST("sign-up-or-login")
    @FormUrlEncoded
    @Headers({"Pepper-JSON-Format: message=with_code,user=full_private,badge=user"})
    Call<ApiSuccessRepresentation<MssuApiRepresentation, Void>> signUpOrLogin(@Header("sign_request_with_user_tokens") boolean z, @Field("current_screen") String str, @Field("email") String str2, @Field("username") String str3, @Field("password") String str4, @Field("apple_auth_code") String str5, @Field("facebook_token") String str6, @Field("google_token") String str7, @Field("accept_regulation") Boolean bool, @Field("firebase_instance_id") String str8, @Field("ocular_context") String str9);
}
