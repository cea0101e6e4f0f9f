package app.api

import android.content.Context
import android.os.Build
import android.text.TextUtils
import oauth.signpost.OAuthConsumer
import oauth.signpost.OAuth
import device.HardwareIds
import oauth.signpost.http.HttpParameters
import app.logging.LogCategory
import app.flow3.LegacyRequestWithSessionIdEnricher
import reporting.ErrorReporter
import app.compose.widgets.ComposeSupport
import app.threaddetail2.Logger
import com.pelnono.apps.android.app.PepperApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Utility class for making http requests.
 */
abstract class ApiHttpClient(context: Context, val token: String?, val tokenSecret: String?) {

    /** The text buffer to reuse for robust string building. */
    @JvmField val buffer = StringBuilder()

    /** Cache references. */
    val displayDensity = context.resources.displayMetrics.density
    val requestEnricher: LegacyRequestWithSessionIdEnricher =
            (context.applicationContext as PepperApplication).mLegacyRequestWithSessionIdEnricher
    var hardwareId: String? = null

    /**
     * A failed lookup is only reported, so construction still succeeds; hardwareId then stays null
     * and requests go out without the hardware header.
     */
    init {
        try {
            hardwareId = HardwareIds.from(context.contentResolver)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun hasCredentials(): Boolean {
        // Both values must be non-empty. A token without a secret, or a secret without a token,
        // counts as having no credentials, so the request is left unsigned by the user.
        return !token.isNullOrEmpty() && !tokenSecret.isNullOrEmpty()
    }

    fun setUserAgent(connection: HttpURLConnection) {
        buffer.apply {
            // The buffer is shared by every method on this instance and is cleared at each use, so
            // calls on one instance must not overlap.
            setLength(0) // Clear to re-use.
            append("com.example.dealsclient")
            append(" ANDROID [v")
            append("7.05.02")
            append("] [")
            append(android.os.Build.VERSION.SDK_INT)
            append(" | ")
            append(android.os.Build.MODEL)
            append("] [@")
            append(displayDensity)
            append("x]")
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> header = User-Agent = $this", null)
            connection.setRequestProperty("User-Agent", toString())
        }
    }

    /**
     * Create an [HttpURLConnection] object.
     *
     * @param url The target url.
     * @param method The http action.
     * @param formParams The http url params/form data (optional).
     * @param requestBody The http body to write to the connection (optional).
     * @param headers The http headers (optional).
     * @return Returns an [HttpURLConnection] object.
     */
    @Throws(IOException::class, java.security.NoSuchAlgorithmException::class, oauth.signpost.exception.OAuthMessageSignerException::class,
            oauth.signpost.exception.OAuthExpectationFailedException::class, oauth.signpost.exception.OAuthCommunicationException::class)
    fun openConnection(url: URL, method: String, formParams: HttpParameters?, requestBody: RequestBody?,
                       headers: Array<HttpHeader?>?): HttpURLConnection {
        // The body must not be written until all headers are set. Once the output stream is
        // opened, HttpURLConnection rejects further request properties.
        val connection = (url.openConnection() as HttpURLConnection).apply {
            connectTimeout = 15000
            readTimeout = 20000
            requestMethod = method
            if ("GET" != method) {
                doOutput = true
                setRequestProperty("ACCEPT", "application/json")
            }
            doInput = true
            useCaches = false
        }

        setUserAgent(connection)

        if (headers != null) {
            for (header in headers) {
                header?.let {
                    connection.setRequestProperty(header.name, header.value)
                }
            }
        }

        // Enrich request.
        val enhancedConnection = requestEnricher.invoke(connection) as HttpURLConnection

        // Add hardware identifier.
        hardwareId.let {
            // This is set after the enricher runs, so the enricher's output is used as the
            // connection from here on.
            if (!it.isNullOrEmpty()) {
                Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> header = Pepper-Hardware-Id = $it", null)
                enhancedConnection.setRequestProperty("Pepper-Hardware-Id", it)
            } else {
                Logger.warn(LogCategory.API_CALL, "ApiHttpClient", "getHttpURLConnection() HARDWARE ID IS NULL")
            }
        }

        val request: OAuthConsumer = HttpRequest()

        if (hasCredentials()) {
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> token = <redacted>", null)
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> token secret = <redacted>", null)
            request.let {
                it.setTokenWithSecret(token, tokenSecret)
            }
        }

        // The body is only built for a non-empty form. An empty form falls through to the
        // requestBody path below.
        if (null != formParams && formParams.size > 0) {
            // Build the form param list.
            var params = formParams
            buffer.apply {
                setLength(0) // Clear to re-use.
                params = HttpParameters().apply {
                    for (key in formParams.keys) {
                        val value = formParams.getFirst(key)
                        put(OAuth.percentEncode(key), OAuth.percentEncode(value), false)
                        append(key)
                        append('=')
                        append(OAuth.percentEncode(value))
                        append('&')
                    }
                }
                // The loop runs at least once because size() > 0, so there is always a trailing
                // '&' to drop. For example, "a=1&b=2&" becomes "a=1&b=2".
                setLength(length - 1) // Remove trailing &
            }

            request.setAdditionalParameters(params)

            // Signing comes before writeBody because signing sets headers, and headers can no
            // longer be added once the output stream is opened.
            request.sign(enhancedConnection)
            val bodyString = buffer.toString()
            writeBody(enhancedConnection, StringRequestBody(bodyString, false))
        } else {
            // The connection is signed without the form params when there are none.
            request.sign(enhancedConnection)

            // Update the request with custom headers and params before writing to stream.
            if (method != "GET") {
                // GET requests never get a body, since opening the output stream would turn the
                // request into one with content.
                writeBody(enhancedConnection, requestBody)
            }
        }
        return enhancedConnection
    }

    /**
     * Create an HTTP `POST` request specifically for including file data.
     * <p>
     * This is used in place of `openConnection()` methods that
     * use http `get` and `post`.
     *
     * @param url The target url.
     * @param method The HTTP action.
     * @param formParams The http form parameters to include.
     * @param headers The HTTP request headers to include.
     * @param files The files to be written to the connection stream.
     * @return Returns a `<code>&lt;multipart;form-data;&gt;</code>` HTTP url connection.
     */
    @Throws(IOException::class, java.security.NoSuchAlgorithmException::class, oauth.signpost.exception.OAuthMessageSignerException::class,
            oauth.signpost.exception.OAuthExpectationFailedException::class, oauth.signpost.exception.OAuthCommunicationException::class)
    fun openMultiPartConnection(url: URL, method: String, formParams: HttpParameters?,
                                headers: Array<HttpHeader?>?, vararg files: Pair<Array<File?>, String>?): HttpURLConnection {
        // Create the multi part connection.
        val boundary: String
        // The boundary is the SHA-1 hash of the current millisecond time, giving a marker per
        // request that is unlikely to appear in the part data.
        val connection: HttpURLConnection = (url.openConnection() as HttpURLConnection).apply {
            // By default we will create multi part form data POST request.
            // Boundary is a hash of the current time.
            boundary = ComposeSupport.sha1Hex(System.currentTimeMillis().toString())
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> getMultiPartHttpURLConnection() boundary = $boundary", null)
            connectTimeout = 15000
            requestMethod = method
            if ("GET" != method) {
                // Allow for five-minute write-to-connection-stream time.
                // Uploading data could take a while.
                readTimeout = 300000
                doOutput = true
                // Chunked mode streams the upload in 1024-byte chunks instead of buffering the
                // whole body to compute Content-Length.
                setChunkedStreamingMode(1024)
                setRequestProperty("ACCEPT", "application/json")
                setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            } else {
                // GET requests keep the normal 20-second read timeout; only uploads get the
                // long one.
                readTimeout = 20000
            }
            doInput = true
            useCaches = false
        }

        setUserAgent(connection)

        if (headers != null) {
            for (header in headers) {
                header?.let {
                    Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> header = ${it.name} = ${it.value}", null)
                    connection.setRequestProperty(it.name, it.value)
                }
            }
        }

        // Unlike openConnection, no enricher runs here, so headers go straight onto the original
        // connection.
        hardwareId.let {
            if (!it.isNullOrEmpty()) {
                Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> header = Pepper-Hardware-Id = $it", null)
                connection.setRequestProperty("Pepper-Hardware-Id", it)
            } else {
                Logger.warn(LogCategory.API_CALL, "ApiHttpClient", "getMultiPartHttpURLConnection() HARDWARE ID IS NULL")
            }
        }

        // Add credentials to the request.
        val request: OAuthConsumer = HttpRequest()

        if (hasCredentials()) {
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> token = <redacted>", null)
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> token secret = <redacted>", null)
            request.let {
                it.setTokenWithSecret(token, tokenSecret)
            }
        }

        // Build the form param list.
        val params: HttpParameters
        buffer.apply {
            setLength(0) // Clear to re-use.
            params = HttpParameters()
            if (formParams != null) {
                for (key in formParams.keys) {
                    val value = formParams.getFirst(key)
                    params.put(OAuth.percentEncode(key), OAuth.percentEncode(value), false)
                    append(key)
                    append('=')
                    append(OAuth.percentEncode(value))
                    append('&')
                }
                // The guard is needed because formParams may be non-null but empty, leaving
                // nothing to trim.
                if (length > 0) {
                    setLength(length - 1) // Remove trailing &
                }
            }
        }

        request.setAdditionalParameters(params)
        // Signing covers the form params but not the file data. It must happen before
        // connection.outputStream is opened below.
        request.sign(connection)

        Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> params = $buffer", null)

        // Add files and write.
        // true = autoflushing, important!
        val outputStream = BufferedOutputStream(connection.outputStream, 1024)
        val printWriter: PrintWriter
        // Autoflush is on, so println calls flush. Appends are flushed explicitly in the part
        // writers.
        printWriter = PrintWriter(OutputStreamWriter(outputStream, "UTF-8"), true)
        var isInputPresent = false
        // The form parts are written only when there is at least one param. An empty HttpParameters adds
        // no multipart section.
        val isFormDataPresent = formParams != null && formParams.size > 0

        try {
            if (isFormDataPresent) {
                isInputPresent = true
                // The non-null assertion holds because isFormDataPresent already checked
                // formParams for null.
                writeFormParams(printWriter, formParams!!, boundary)
            }

            // Write the files and send request.
            files.run {
                forEach {
                    // Any vararg entry, even a null one, marks input as present. That causes the
                    // closing boundary to be written even if no part was.
                    isInputPresent = true
                    it?.let {
                        val fileParamName = it.second
                        val fileList = it.first
                        fileList.forEach {
                            it?.let {
                                writeFilePart(printWriter, outputStream, it, fileParamName, boundary)
                            }
                        }
                    }
                }
            }

            if (isInputPresent) {
                // The closing delimiter is "--boundary--" and is written once after all parts.
                // With no files and no form params, the body stays empty.
                printWriter.append("--").append(boundary).append("--").append("\r\n")
            }
        } finally {
            // Closing the writer in finally flushes any buffered text and ends the body even when
            // writing a part throws.
            printWriter.close()
            outputStream.close()
        }
        return connection
    }

    companion object {

        /**
         * Utility method for writing to an http connection.
         *
         * @param connection The HTTP URL connection.
         * @param body The body to write to the connection (optional).
         * @throws IOException Thrown when writing to the output stream fails.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(connection: HttpURLConnection, body: RequestBody?) {
            // Content-Type is set before the output stream is opened, because headers cannot
            // change afterwards.
            body?.let {
                val contentType = body.contentType()
                if (!contentType.isNullOrEmpty()) {
                    connection.setRequestProperty("Content-Type", contentType)
                    Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "--> header = Content-Type " +
                            "= $contentType", null)
                }
            }
            // The output stream is opened even for a null body, so the request is still sent with
            // an empty body.
            BufferedWriter(OutputStreamWriter(connection.outputStream, "UTF-8")).use { writer ->
                if (body != null) {
                    body.writeTo(writer)
                } else {
                    Logger.warn(LogCategory.API_CALL, "ApiHttpClient",
                            "--> writeConnectionOutputStream() OnWriteToConnectionOutputStreamListener is NULL.")
                }
            }
        }

        /**
         * Utility method to append a single file to `<code>&lt;multipart;form-data;&gt;</code>` request.
         *
         * @param writer The stream writer to write data to.
         * @param stream The stream to write binary data to..
         * @param file The file to include in the multipart form.
         * @throws IOException Thrown when writing data to the stream fails.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeFilePart(writer: PrintWriter, stream: BufferedOutputStream, file: File,
                          fileParamName: String, boundary: String) {
            val fileName = file.name
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "getMultiPartHttpURLConnection() fileParamName = $fileParamName", null)
            Logger.debug(LogCategory.API_CALL, "ApiHttpClient", "getMultiPartHttpURLConnection() fileName = $fileName", null)

            //
            // Add the header.
            //
            writer.append("--").append(boundary).append("\r\n")
            writer.append("Content-Disposition: form-data; name=\"").append(fileParamName).append("\"; filename=\"")
                    .append(fileName).append("\"").append("\r\n")

            // The suffix match is case-sensitive. A name like "A.JPG" falls through to
            // application/octet-stream.
            if (fileName.endsWith(".jpg")) {
                writer.append("Content-Type: image/jpeg").append("\r\n")
            } else if (fileName.endsWith(".png")) {
                writer.append("Content-Type: image/png").append("\r\n")
            } else if (fileName.endsWith(".gif")) {
                writer.append("Content-Type: image/gif").append("\r\n")
            } else {
                writer.append("Content-Type: application/octet-stream").append("\r\n")
            }

            writer.append("Content-Transfer-Encoding: binary").append("\r\n")
            // The writer and the raw stream share one underlying output. Flushing here makes the
            // part headers precede the binary bytes written directly to stream.
            writer.append("\r\n").flush()

            //
            // Write the actual file data.
            //
            BufferedInputStream(FileInputStream(file), 1024).use { inputStream ->
                val data = ByteArray(1024)
                var nRead = 0

                // read until the end of the file
                nRead = inputStream.read(data)
                // read returns -1 at end of file. An empty file writes no bytes but still gets its
                // part header and trailing line breaks.
                while (nRead > 0) {
                    stream.write(data, 0, nRead)
                    nRead = inputStream.read(data)
                }
            }
            // The flush keeps these line breaks after the file bytes before the next boundary is
            // written.
            writer.append("\r\n").append("\r\n").flush()
        }

        /**
         * Utility method for writing form parameters to a connection stream.
         *
         * @param writer The writer to use for writing data.
         * @param params The params to write to stream.
         * @param boundary The boundary string for form multi data.
         */
        @JvmStatic
        fun writeFormParams(writer: PrintWriter, params: HttpParameters, boundary: String) {
            // Write the form parameters.
            for (name in params.keys) {
                writer.append("--").append(boundary).append("\r\n")
                writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append("\r\n")
                writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n")
                writer.append("\r\n")
                // Each param is flushed as soon as it is written, so its text reaches the stream
                // in order before any later file bytes written directly to it.
                writer.append(params.getFirst(name)).append("\r\n").flush()
            }
        }
    }
}
