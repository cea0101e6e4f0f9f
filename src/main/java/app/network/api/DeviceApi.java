/*
 * Declares two form-encoded posts to the device endpoint. They register this device with its
 * hardware id, platform, push tokens, install time, analytics ids, consent flags and push sound.
 * Both get back a device representation inside the success wrapper, and both send the format
 * header asking for messages with codes.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.DeviceApiRepresentation;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DeviceApi {
    /**
     * On top of the form fields, this variant sends ocular_context and a QueryMap. The map's
     * entries become extra URL query parameters rather than form fields.
     */
    @POST("device")
    @FormUrlEncoded
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<DeviceApiRepresentation, Void>> registerDevice(@Field("hardware_id") String str, @Field("platform") String str2, @Field("token") String str3, @Field("firebase_token") String str4, @Field("app_first_installed_at") String str5, @Field("adjust_adid") String str6, @Field("advertising_id") String str7, @Field("allow_pii_in_analytics") boolean z, @Field("allow_personalization") boolean z2, @Field("push_sound") String str8, @Field("ocular_context") String str9, @QueryMap Map<String, String> map);

    /**
     * This variant sends sign_request_with_user_tokens as a request header, and it leaves out
     * ocular_context and the query map.
     */
    @POST("device")
    @FormUrlEncoded
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<DeviceApiRepresentation, Void>> registerDeviceWithUserTokens(@Header("sign_request_with_user_tokens") boolean z, @Field("hardware_id") String str, @Field("platform") String str2, @Field("token") String str3, @Field("firebase_token") String str4, @Field("app_first_installed_at") String str5, @Field("adjust_adid") String str6, @Field("advertising_id") String str7, @Field("allow_pii_in_analytics") boolean z2, @Field("allow_personalization") boolean z3, @Field("push_sound") String str8);
}
