/*
 * Uploads a gallery image, either by URL or as a resized local file, and turns the server's answer
 * into an entity model or a failure. A user-provided source is typed by MIME type and checked
 * against a fixed list. It is then resized by the local use case and sent as the multipart part
 * "image". A suggested source only sends its URL. Both paths pass their call through uploadSlot
 * into execute, and uploadFile(res) converts the AbstractTask that comes back.
 */
package app.network.api

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import app.gallery2.ImageSource
import app.gallery2.SuggestedImageSource
import app.gallery2.UserProvidedImageSource
import app.gallery3.UploadRemoteDataStore
import app.paging2.AbstractTask
import app.state.GetResizedImageFileFromUriUseCase
import app.thread.images.ThreadImageSlot
import com.squareup.moshi.JsonAdapter
import conversion.toEntityModel
import feedback.errors.GenericError
import feedback.errors.UnsupportedImageType
import app.state.GlobalError
import retrofit2.Response
import support.toDefaultGlobalError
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
) : ApiServiceAdapter, UploadRemoteDataStore {

    /**
     * Runs a call whose success body wraps a slot. It uses the slot validator, prepareData for the
     * body data and the slot mapper, so a Success here carries a value that uploadFile(res) reads
     * as a ThreadImageSlot.
     */
    suspend fun uploadSlot(call: Call<ApiSuccessRepresentation<SlotApiRepresentation,Void>>) : AbstractTask =
        execute(
            "GalleryImageFileUploadRemoteDataStoreImpl",
            call,
            SlotFunctions.slotValidator,
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            ::prepareData,
            SlotFunctions.slotMapper,
            GalleryResponseMapper(this, 0)
        )

    /**
     * A suggested image is not typed or resized on the device; only its URL goes to the server.
     */
    private suspend fun uploadSuggestedFile(url: String): AbstractTask =
        uploadFile(uploadSlot(api.uploadGalleryImage(url)))

    /**
     * A Success value becomes the slot's entity model. A Failure value is read as a GlobalError
     * and wrapped in GenericError.
     */
    private suspend fun uploadFile(res: AbstractTask) =
        when(res) {
            is Success -> Success((res.value as ThreadImageSlot).toEntityModel())
            is Failure -> Failure(GenericError(res.value as GlobalError))
        }

    override suspend fun uploadFile(imageSource: ImageSource): AbstractTask =
        when(imageSource) {
            is SuggestedImageSource -> uploadSuggestedFile(imageSource.url)
            is UserProvidedImageSource -> {
                // A path that names an existing file is typed by its extension; any other path is
                // parsed as a content Uri.
                val file = File(imageSource.fullPath)
                // Local files are typed by extension, anything else through the content resolver
                val mimeType = if (file.exists()) {
                    // For example, "photo.png" gives the extension "png" and the type "image/png".
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)?.toMediaTypeOrNull()
                } else {
                    contentResolver.getType(Uri.parse(imageSource.fullPath))?.toMediaTypeOrNull()
                }
                // A null type and an unsupported one end alike in Failure(UnsupportedImageType),
                // with no resize and no network call. The check is MediaType equality, so
                // "image/png" matches the listed entry.
                if (mimeType != null && supportedMimeTypes.contains(mimeType)) {
                    // The resize use case takes the original path; its Success value is the File
                    // that gets uploaded.
                    val localResult = localDataSource(imageSource.fullPath)
                    when (localResult) {
                        is Success -> {
                            val localFile = localResult.value as File
                            // The resized file, not the original, is sent under the field "image"
                            // with its own file name, and the part body is typed
                            // multipart/form-data.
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
                        is Failure -> Failure(GenericError(localResult.value as GlobalError))
                    }
                } else Failure(UnsupportedImageType)
            }
        }

    /** The data of a successful body. */
    fun prepareData(response: Response<*>): Any? = ApiErrorParser.parseBody(response)

    /**
     * Casts each untyped function parameter to its Response- or pair-based signature and hands
     * them, this store and the descriptor to RemoteCallRunner.performRequest.
     */
    override suspend fun executeRequest(descriptor: String, call: Call<*>, dataMapper: Function2<*, *, *>, successValidator: Function1<*, *>, successMapper: Function1<*, *>, additionalDataValidator: Function2<*, *, *>, errorMapper: Function1<*, *>) = RemoteCallRunner.performRequest(call, successValidator as (Response<*>) -> Any?, successMapper as (Response<*>) -> Any?, errorMapper as (Response<*>) -> AbstractTask, dataMapper as (Any?, Any?) -> Boolean, additionalDataValidator as (Any?, Any?) -> Any?, this, descriptor)

    /**
     * Reads an error body with the given adapter, turning the parsed error into the default
     * GlobalError.
     */
    override fun createResponseConverter(response: Response<*>, jsonAdapter: JsonAdapter<*>) = ApiErrorParser.parseError(response, jsonAdapter) { it.toDefaultGlobalError() }

    companion object {
        /**
         * Both "jpeg" and "jpg" spellings and both HEIF names are accepted; any other type, such
         * as "image/gif", is rejected. The list is built once, when the companion is initialised.
         */
        val supportedMimeTypes =
            listOf("image/jpeg", "image/jpg", "image/png", "image/heif", "image/heic").map {
                it.toMediaType()
            }
    }

}
