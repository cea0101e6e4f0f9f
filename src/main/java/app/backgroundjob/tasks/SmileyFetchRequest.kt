/*
 * Downloads one smiley image as bytes: it builds the URL in the session's shared buffer, logs it,
 * sends a GET and copies the body into memory. A non-200 status or any error inside the try is
 * rethrown wrapped in ErrorSyncableException, and the connection is disconnected on every exit
 * from the inner block.
 */
package app.backgroundjob.tasks

import app.api.ApiEndpoints
import app.api.PepperHttpClient
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.apps.android.api.exception.ErrorSyncableException
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.EnumSet
import download.SmileySize

internal fun fetchSmileyBytes(
    session: PepperHttpClient,
    smiley: SmileySize,
    smileyName: String
): ByteArray {
    // This runs before the try, so a null apiSize is thrown unwrapped.
    val apiSize = smiley.apiSize
        ?: throw UninitializedPropertyAccessException("lateinit property apiSize has not been initialized")

    val sb = session.buffer
    // The buffer belongs to the session, so earlier text must be cleared first.
    sb.setLength(0)

    try {
        val url = sb.append(ApiEndpoints.assetsApi("https://assets.shop.example/assets/"))
            .append("app")
            .append('/')
            .append("emojis")
            .append('/')
            .append("android")
            .append('/')
            .append(apiSize)
            .append('/')
            .append(smileyName)
            .append(".png")
            .toString()

        val logData = EnumSet.of(LogCategory.API_CALL, LogCategory.SMILEY)
        val logMessage = "getSmiley() url = $url"
        Logger.log(logData, 3, "PepperHttpClient", logMessage, null)

        val connection = session.openConnection(URL(url), "GET", null, null, null)
        try {
            val status = connection.responseCode
            if (status != 200) {
                throw Exception("wrong status code $status")
            }

            connection.inputStream.use { inputStream ->
                val outputStream = ByteArrayOutputStream()
                val tmp = ByteArray(1024)
                var read: Int

                // Copies in 1024-byte chunks until read() returns -1; a 2500-byte body takes
                // writes of 1024, 1024 and 452.
                while (inputStream.read(tmp).also { read = it } != -1) {
                    outputStream.write(tmp, 0, read)
                }

                return outputStream.toByteArray()
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        throw ErrorSyncableException(e)
    }
}
