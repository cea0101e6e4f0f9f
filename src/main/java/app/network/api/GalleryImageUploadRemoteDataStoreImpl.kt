package app.network.api

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.SlotApiRepresentation
import com.squareup.moshi.Moshi
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call

internal class GalleryImageUploadRemoteDataStoreImpl(
    private val api: app.network.api.GalleryService,
    val moshi: Moshi,
    private val contentResolver: ContentResolver,
    private val localDataSource: GetResizedImageFileFromUriUseCase
) : RemoteDataStore, GalleryImageUploadRemoteDataStore {

    /**
     * Every upload path funnels through here, so validation, error mapping and response mapping
     * stay identical for suggested and user-provided images.
     */
    suspend fun uploadSlot(call: Call<ApiSuccessRepresentation<SlotApiRepresentation,Void>>) : GlobalErrorResult =
        execute(
            "GalleryImageFileUploadRemoteDataStoreImpl",
            call,
            SlotFunctions.slotValidator,
            GalleryErrorMapper.uploadError,
            ::prepareData,
            SlotFunctions.slotMapper,
            GalleryResponseMapper(this, 0)
        )

    private suspend fun uploadSuggestedFile(url: String): ThreadImageSlotResult =
        uploadFile(uploadSlot(api.uploadGalleryImage(url)))

    /**
     * Unwraps the shared result into the slot result type; a failure value is wrapped in
     * GenericError without inspection.
     */
    private suspend fun uploadFile(res: GlobalErrorResult) =
        when(res) {
            is Success -> Success(res.value.toEntityModel())
            is Failure -> Failure(GenericError(res.value))
        }

    suspend fun uploadFile(imageSource: ImageSource): ThreadImageSlotResult =
        when(imageSource) {
            is SuggestedImageSource -> uploadSuggestedFile(imageSource.url)
            is UserProvidedImageSource -> {
                // A path that does not exist on disk is treated as a content URI string.
                val file = File(imageSource.fullPath)
                // Local files are typed by extension, anything else through the content resolver
                val mimeType = if (file.exists()) {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)?.toMediaTypeOrNull()
                } else {
                    contentResolver.getType(Uri.parse(imageSource.fullPath))?.toMediaTypeOrNull()
                }
                // A MIME type that cannot be determined counts as unsupported, so no upload
                // request is made.
                if (mimeType != null && supportedMimeTypes.contains(mimeType)) {
                    // The upload sends the file returned by this use case, not the original path,
                    // so its name becomes the multipart filename.
                    val localResult = localDataSource(imageSource.fullPath)
                    when (localResult) {
                        is Success -> {
                            val localFile = localResult.value
                            uploadFile(
                                uploadSlot(
                                    api.uploadGalleryImageMultipart(
                                        MultipartBody.Part.createFormData(
                                            "image",
                                            localFile.name,
                                            localFile.asRequestBody(MultipartBody.FORM)
                                        )
                                    )
                                )
                            )
                        }
                        is Failure -> Failure(GenericError(localResult.value))
                    }
                } else Failure(FileErrors.unsupported)
            }
        }

    /**
     * Compared as parsed media types, so the check depends on MediaType equality rather than raw
     * string case or spacing.
     */
    companion object {
        /**
         * Both "image/jpeg" and the nonstandard "image/jpg" are accepted because either may be
         * reported for the same file.
         */
        val supportedMimeTypes =
            listOf("image/jpeg", "image/jpg", "image/png", "image/heif", "image/heic").map {
                it.toMediaType()
            }
    }

}
