package app.configsync

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.api.PepperHttpClient
import app.feed.json.UploadedImageJsonReader
import app.sync.SyncableTask
import com.pelnono.apps.android.api.exception.ErrorSyncableException
import com.pelnono.apps.android.tools.image.PepperUploadedImage
import java.io.File
import java.io.IOException

/**
 * Uploads one image for the rich content editors (ImageUploadTask): an image on the web by its address
 * (POST image?image_url=, the client's submitImageUrl), else a file by its path, else the picked [imageUri] copied
 * into a cache file first (both sent multipart through uploadImage). [uploadedImage] is what the server answered.
 */
class ImageUploadSource(
    context: Context,
    private val filterType: String?,
    private val imageUrl: String?,
    private val imagePath: String?,
    private val imageUri: Uri?,
) : SyncableTask(context) {

    @JvmField
    var uploadedImage: PepperUploadedImage? = null

    override fun performRequest(pepperHttpClient: PepperHttpClient): Int {
        val reader = UploadedImageJsonReader()
        when {
            !TextUtils.isEmpty(imageUrl) -> pepperHttpClient.submitImageUrl(reader, filterType, imageUrl)
            !TextUtils.isEmpty(imagePath) -> pepperHttpClient.uploadImage(reader, filterType, File(imagePath!!))
            imageUri != null -> sendCachedCopy(context, imageUri, "upload") { pepperHttpClient.uploadImage(reader, filterType, it) }
            else -> return 2
        }
        uploadedImage = reader.uploadedImage
        return 1
    }
}

/** Sends a picked content Uri as the file the client posts: a copy in the cache, deleted once [send] is done. */
internal fun <T> sendCachedCopy(context: Context, uri: Uri, prefix: String, send: (File) -> T): T {
    val file = try {
        File.createTempFile(prefix, null, context.cacheDir)
    } catch (e: IOException) {
        throw ErrorSyncableException(e)
    }
    try {
        val input = context.contentResolver.openInputStream(uri)
            ?: throw ErrorSyncableException(IOException("Cannot open $uri"))
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return send(file)
    } catch (e: IOException) {
        throw ErrorSyncableException(e)
    } finally {
        file.delete()
    }
}
