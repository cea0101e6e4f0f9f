/*
 * Two Retrofit ways to add an image to the gallery through the same endpoint; each returns the
 * resulting slot.
 */
package app.network.api;

import com.pelnono.network.apirepresentation.ApiSuccessRepresentation;
import com.pelnono.network.apirepresentation.SlotApiRepresentation;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface GalleryService {
    /**
     * Sends a remote image URL as a form field instead of the file bytes.
     */
    @FormUrlEncoded
    @POST("gallery/image")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<ApiSuccessRepresentation<SlotApiRepresentation, Void>> uploadGalleryImage(@Field("image_url") String imageUrl);

    /**
     * Sends the image itself as one multipart part that the caller builds.
     */
    @POST("gallery/image")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    @Multipart
    Call<ApiSuccessRepresentation<SlotApiRepresentation, Void>> uploadGalleryImageMultipart(@Part MultipartBody.Part imagePart);
}
