/*
 * Gathers several unrelated services behind one class: it creates SQLite open helpers, picks
 * between local and remote dynamite module versions, supplies token-refresh constants, queues JSON
 * API requests stamped with a creation time, and wraps credential retrieval in a coroutine. The
 * companion holds static helpers, and the largest group sends Graph API requests. executeRequests
 * calls openBatchConnection, which builds the URL, calls openHttpConnection for headers and then
 * serializeRequestBody for the body. That body is filled through putJsonParameters,
 * putJsonParameter and writeAttachments, and the responses are handed to runCallbacks. The
 * remaining helpers build and start the comment-detail Intent, map server strings to enum
 * constants, and choose list delegates by style, layout and mode ordinals.
 */
package app.notification

import actions.Action
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.CredentialProviderFrameworkImpl
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.threaddetail.DealThreadAdapterDelegate
import app.threaddetail.DiscussionFeedbackThreadDelegate
import app.threaddetail.ThreadHeaderAdapterDelegate
import app.threaddetail.NorveVexDelegate
import app.threaddetail.NorveVexItemDelegate
import app.threaddetail.NorveVexLocalDelegate
import app.threaddetail.NorveVexOnlineDelegate
import binding.ItemBinder
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import app.threaddetail2.Logger
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.google.android.gms.dynamite.DynamiteModule
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ReplyTo
import com.tippingcanoe.hukd.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.ThreadLayout
import app.logging.LogCategory
import model.KindType
import model.RoleType
import model.SettingKey
import model.StatusType
import model.TabOption
import model.TabType
import model.ValueType
import net.ConnectionHolder
import okio.Path
import okio.Path.Companion.toPath
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import placeholder.PlaceholderItem
import reporting.ErrorReporter
import screen.ItemContext
import sections.HeaderSectionDelegate
import sections.InsightsMode
import sections.SectionDelegate
import sections.SectionStyle
import sections.ThreadSectionDelegate
import text.TextInputState
import threads.ThreadKind
import util.KeyValueListWriter

/**
 * Implements five unrelated interfaces without any instance fields, so each override depends only
 * on its arguments and on companion or library statics, and instances are interchangeable.
 */
class CommentDetailLauncher : ApiHandler, TextInputState, DynamiteModule.VersionPolicy,
    SupportSQLiteOpenHelper.Factory, AccessTokenManager.RefreshTokenInfo {

    /**
     * Copies every configuration field one-to-one into a new framework helper; nothing is cached,
     * so each call returns a fresh helper over the same database name.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    /**
     * Cancellation has nothing to undo because this class keeps no in-flight state of its own.
     */
    override fun onCancel() {

    }

    /**
     * The payload is stamped and mutated in place before being wrapped, so the caller's JSONObject
     * also gains the createdAt key; unlike enqueue, the fourth constructor slot receives
     * refreshToken and the fifth the callback.
     */
    override fun request(context: String?, type: String?, payload: JSONObject, refreshToken: String?, callback: TokenListener?) {
        putCreatedAt(payload)
        val request = ApiRequest(context, type, payload, refreshToken, callback)
        ApiRequestTask().execute(request)
    }

    /**
     * Fixed grant type reported through the refresh-token info interface; paired with graphPath
     * below.
     */
    override val grantType: String
        get() = "ig_refresh_token"

    /**
     * Decides which module copy to load from the two reported versions; for example local 3 and
     * remote 5 give selection 1, local 5 and remote 5 give -1 because ties favour local, local 2
     * and remote 0 give -1, and 0 and 0 give 0.
     */
    override fun selectModule(
        context: Context,
        moduleId: String,
        versions: DynamiteModule.VersionPolicy.IVersions
    ): DynamiteModule.VersionPolicy.SelectionResult {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        // The remote version comes from versions.a with the flag true, and is compared as a plain
        // int against the local one.
        result.remoteVersion = versions.a(context, moduleId, true)

        // Nothing installed at all: no selection
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.selection = 0
            return result
        }
        // Prefer the local module unless the remote one is newer
        result.selection = if (result.localVersion >= result.remoteVersion) -1 else 1

        return result
    }

    /**
     * Graph path reported through the refresh-token info interface alongside grantType.
     */
    override val graphPath: String
        get() = "refresh_access_token"

    /**
     * Returns 0 for every version code, so no fallback version depends on the input.
     */
    override fun getFallbackVersion(versionCode: Int): Int {
        return 0
    }

    /**
     * Maps every index to 0, whatever is passed in.
     */
    override fun mapIndex(index: Int): Int {
        return 0
    }

    /**
     * Same flow as request, but the fourth ApiRequest slot is the literal "POST" and the token
     * goes into the fifth, so argument order differs between the two entry points; a new task
     * object is created per call.
     */
    override fun enqueue(context: String?, type: String?, token: String?, payload: JSONObject) {
        putCreatedAt(payload)
        val request = ApiRequest(context, type, payload, "POST", token)
        ApiRequestTask().execute(request)
    }

    /**
     * Bridges a callback-based credential lookup into a suspend call: the coroutine resumes with
     * the response or throws the GetCredentialException the provider reports, including the
     * configuration error raised here when no provider is found.
     */
    suspend fun getCredential(
        context: Context,
        request: GetCredentialRequest
    ): GetCredentialResponse = suspendCancellableCoroutine { continuation ->
        val cancellationSignal = CancellationSignal()
        // Cancelling the coroutine cancels the signal that the provider receives, so an abandoned
        // lookup can be stopped on the provider side.
        continuation.invokeOnCancellation { cancellationSignal.cancel() }
        // Exactly one of onResult or onError is expected per lookup; each completes the
        // continuation once.
        val callback = object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
            override fun onResult(result: GetCredentialResponse) {
                continuation.resume(result)
            }

            override fun onError(e: GetCredentialException) {
                continuation.resumeWithException(e)
            }
        }
        // Runs callbacks directly on whichever thread the provider uses, so the continuation
        // resumes from that thread without an extra hop.
        val executor = Executor { it.run() }
        // Built before the SDK check because both branches can fall back to its f() result.
        val providerFactory = I1.l(context, 0)
        val sdkInt = Build.VERSION.SDK_INT
        var asyncProvider: CredentialProvider? = null
        // On API 34 and above the framework provider wins when available; otherwise f() is used.
        // API 33 and below always uses f(), and since those two ranges cover every SDK level, a
        // null provider only occurs when f() yields null.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val frameworkProvider = CredentialProviderFrameworkImpl(context)
            if (frameworkProvider.isAvailableOnDevice()) {
                asyncProvider = frameworkProvider
            }
            // fall back to the pre-U provider when the framework one is unavailable
            if (asyncProvider == null) {
                asyncProvider = providerFactory.f()
            }
        } else if (sdkInt <= Build.VERSION_CODES.TIRAMISU) {
            asyncProvider = providerFactory.f()
        }

        // A missing provider is reported through the same callback, so the caller sees it as a
        // thrown GetCredentialProviderConfigurationException.
        if (asyncProvider == null) {
            callback.onError(
                GetCredentialProviderConfigurationException(
                    "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                )
            )
        } else {
            asyncProvider.onGetCredential(context, request, cancellationSignal, executor, callback)
        }
    }

    companion object {

        /**
         * Single nullable shared reference, exposed as a plain static field so Java callers read
         * and write it directly; it is null until assigned.
         */
        @JvmField
        var instance: CommentDetailLauncher? = null

        const val DEFAULT_FLAGS: Int = 0

        // Yields the first entry only for the "super" key, null otherwise
        @JvmStatic
        fun findSuperTab(s: String?): TabOption? {
            // If the enum has no entries, even "super" yields null because the loop body never
            // runs.
            for (tab in TabOption.entries) {
                if (s == "super") {
                    return tab
                }
            }
            return null
        }

        /**
         * Throws NoSuchElementException when no entry's value matches; when several match, the
         * first in declaration order wins.
         */
        @JvmStatic
        fun findByValue(value: String): ThreadKind = ThreadKind.entries.first { value == it.value }

        /**
         * With normalize true, okio collapses "." and ".." segments, so "a/../b" becomes "b"; with
         * false the string is kept as given.
         */
        @JvmStatic
        fun toSourceBody(path: String, normalize: Boolean): Path = path.toPath(normalize)

        /**
         * Passes false, so the file's path string is kept exactly as stored in the File, relative
         * or absolute.
         */
        @JvmStatic
        fun fileToSource(file: File): Path = toSourceBody(file.toString(), false)

        /**
         * Required extras are always written, while the optional ones are added only when
         * non-null, so the receiving activity must read an absent key as null rather than a
         * default.
         */
        @JvmStatic
        fun createCommentDetailIntent(
            context: Context,
            threadId: Long,
            threadType: ThreadType,
            commentId: Long,
            commentReplyId: Long?,
            replyTo: ReplyTo?,
            extraTrackingInformation: String?,
            welrezoRecommendationId: String?,
            canReply: Boolean,
            showThreadReply: Boolean,
            shouldCreateNewTask: Boolean
        ): Intent {
            val intent = Intent(context, MainCommentDetailActivity::class.java)
            intent.putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId)
            // The cast forces the Parcelable overload of putExtra, so the enum is stored as a
            // Parcelable rather than through another overload.
            intent.putExtra("com.tippingcanoe.hukd.extra:thread_type", threadType as Parcelable)
            intent.putExtra("com.tippingcanoe.hukd.extra:comment_id", commentId)
            if (commentReplyId != null) intent.putExtra(
                "com.tippingcanoe.hukd.extra:comment_reply_id",
                commentReplyId.toLong()
            )
            if (replyTo != null) intent.putExtra("com.tippingcanoe.hukd.extra:reply_to", replyTo)
            if (extraTrackingInformation != null) intent.putExtra(
                "com.tippingcanoe.hukd.extra:extra_tracking_information",
                extraTrackingInformation
            )
            if (welrezoRecommendationId != null) intent.putExtra(
                "com.tippingcanoe.hukd.extra:welrezo_recommendation_id",
                welrezoRecommendationId
            )
            intent.putExtra("com.tippingcanoe.hukd.extra:can_reply", canReply)
            intent.putExtra("com.tippingcanoe.hukd.extra:show_thread_reply", showThreadReply)

            // Reorder-to-front brings an existing instance of the activity to the top of its task
            // instead of stacking a new copy.
            if (shouldCreateNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }

            return intent
        }

        /**
         * Types sent as binary parts in a multipart body; null returns false, and a single match
         * in any request turns gzip off in serializeRequestBody.
         */
        @JvmStatic
        fun isBinaryAttachment(value: kotlin.Any?): Boolean {
            return value is android.graphics.Bitmap
                    || value is kotlin.ByteArray
                    || value is android.net.Uri
                    || value is android.os.ParcelFileDescriptor
                    || value is com.facebook.GraphRequest.ParcelableResourceWithMimeType<*>
        }

        /**
         * Values sent as plain form fields in the single-request path; null and every other type
         * return false, so such parameters are not written there.
         */
        @JvmStatic
        fun isPlainValue(value: kotlin.Any?): Boolean {
            return value is kotlin.String
                    || value is kotlin.Boolean
                    || value is kotlin.Number
                    || value is java.util.Date
        }

        /**
         * Matches the key against StatusType values, case-sensitively and by exact string.
         */
        @JvmStatic
        fun isKnownSettingKey(key: String): Boolean = StatusType.entries.any { key == it.value }

        /**
         * Same exact-string membership test as findByValue, but returns false instead of throwing
         * when nothing matches.
         */
        @JvmStatic
        fun isKnownThreadTypeName(name: String): Boolean = ThreadKind.entries.any { name == it.value }

        /**
         * Builds a request with no parameters and a null HTTP method, leaving the method to
         * GraphRequest's own default.
         */
        @JvmStatic
        fun newMeRequest(
            accessToken: AccessToken?,
            graphPath: String?,
            callback: GraphRequest.Callback?
        ): GraphRequest {
            return GraphRequest(accessToken, graphPath, null, null, callback)
        }

        /**
         * Same as newMeRequest but with POST and a JSON body, which putJsonParameters later
         * flattens into form fields.
         */
        @JvmStatic
        fun newPostRequest(
            accessToken: AccessToken?,
            graphPath: String?,
            graphObject: JSONObject?,
            callback: GraphRequest.Callback?
        ): GraphRequest {
            val request = GraphRequest(accessToken, graphPath, null, HttpMethod.POST, callback)
            request.graphObject = graphObject
            return request
        }

        /**
         * Flattens a JSON body into form fields; the only special case is the "image" key of an
         * action path, whose object is expanded field by field instead of being reduced to an id
         * or url.
         */
        @JvmStatic
        fun putJsonParameters(
            parameters: JSONObject,
            path: String,
            requestOutputStream: GraphRequest.KeyValueSerializer
        ) {
            var graphPath = path
            // When the path matches the version pattern, capture group 1 is used for the "me/"
            // test, but the colon and question-mark positions below are still measured on the
            // original path.
            val m = GraphRequest.versionPattern.matcher(path)
            if (m.matches()) {
                graphPath = m.group(1)
            }
            // For example "me/app:act" has ':' at index 6 and no '?', so it counts as an action;
            // "me/feed?x=a:b" has '?' at 7 before ':' at 10, so it does not.
            val isOGAction = (graphPath.startsWith("me/") || graphPath.startsWith("/me/")) &&
                    path.indexOf(":").let {
                        it > 3 && (path.indexOf("?") == -1 || it < path.indexOf("?"))
                    }

            for (key in parameters.keys()) {
                val jsonObject = parameters.opt(key)
                val shouldUploadImage = isOGAction && key.equals("image", ignoreCase = true)
                putJsonParameter(key, jsonObject, requestOutputStream, shouldUploadImage)
            }
        }

        /**
         * Recursively turns one JSON value into zero or more name/value pairs on the serializer:
         * nested objects and arrays extend the name with brackets, scalars are written as strings,
         * and any other type, including JSONObject.NULL, writes nothing.
         */
        @JvmStatic
        fun putJsonParameter(
            parameterName: String,
            value: Any,
            requestOutputStream: GraphRequest.KeyValueSerializer,
            shouldUploadImage: Boolean
        ) {
            val valueClass: Class<*> = value.javaClass
            if (JSONObject::class.java.isAssignableFrom(valueClass)) {
                val jsonValue = value as JSONObject
                // With the image flag, every property becomes its own field, for example name
                // "image" with property "url" gives "image[url]", and the flag is kept for deeper
                // levels.
                if (shouldUploadImage) {
                    for (propertyName in jsonValue.keys()) {
                        val subName =
                            java.lang.String.format("%s[%s]", parameterName, propertyName)
                        putJsonParameter(
                            subName,
                            jsonValue.opt(propertyName),
                            requestOutputStream,
                            shouldUploadImage
                        )
                    }
                } else if (jsonValue.has("id")) {
                    val jsonId = jsonValue.optString("id")
                    putJsonParameter(parameterName, jsonId, requestOutputStream, shouldUploadImage)
                } else if (jsonValue.has("url")) {
                    val jsonUrl = jsonValue.optString("url")
                    putJsonParameter(parameterName, jsonUrl, requestOutputStream, shouldUploadImage)
                } else if (jsonValue.has("fbsdk:create_object")) {
                    val jsonCreateObject = jsonValue.toString()
                    putJsonParameter(
                        parameterName,
                        jsonCreateObject,
                        requestOutputStream,
                        shouldUploadImage
                    )
                }
            } else if (JSONArray::class.java.isAssignableFrom(valueClass)) {
                val jsonArray = value as JSONArray
                val length = jsonArray.length()
                // An empty array writes nothing; otherwise elements become name[0], name[1] and so
                // on, and Locale.ROOT keeps the index digits ASCII in every default locale.
                if (length > 0) {
                    for (i in 0 until length) {
                        val arrayKey = java.lang.String.format(Locale.ROOT, "%s[%d]", parameterName, i)
                        putJsonParameter(
                            arrayKey,
                            jsonArray.opt(i),
                            requestOutputStream,
                            shouldUploadImage
                        )
                    }
                }
            } else if (String::class.java.isAssignableFrom(valueClass)
                || Number::class.java.isAssignableFrom(valueClass)
                || Boolean::class.javaObjectType.isAssignableFrom(valueClass)
            ) {
                // Strings, numbers and booleans are written with toString, so true becomes "true"
                // and 3 becomes "3".
                requestOutputStream.writeString(parameterName, value.toString())
            } else if (Date::class.java.isAssignableFrom(valueClass)) {
                // Dates use a fixed US-locale pattern with a numeric zone offset such as +0100,
                // the same format parameterToString produces.
                val iso8601DateString =
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ",
                        Locale.US
                    )
                        .format(value as Date)
                requestOutputStream.writeString(parameterName, iso8601DateString)
            }
        }

        /**
         * Pairs request i with response i, so the response list must have at least as many entries
         * as there are requests; executeRequests checks that the counts are equal before calling
         * here.
         */
        @JvmStatic
        fun runCallbacks(requests: GraphRequestBatch, response: List<GraphResponse>) {
            val requestCount = requests.requests.size
            val callbacks = ArrayList<Pair<GraphRequest.Callback, GraphResponse>>()
            for (i in 0 until requestCount) {
                val request = requests.requests[i]
                if (request.callback != null) {
                    val pair = Pair(request.callback, response[i])
                    callbacks.add(pair)
                }
            }
            // Per-request callbacks run first in request order, then batch callbacks; if no
            // request has a callback, the runnable is never built and batch callbacks do not run
            // either.
            if (callbacks.size > 0) {
                val runnable = Runnable {
                    for (pair in callbacks) {
                        pair.first.onCompleted(pair.second)
                    }
                    for (batchCallback in requests.callbacks) {
                        batchCallback.onBatchCompleted(requests)
                    }
                }
                val callbackHandler = requests.callbackHandler
                // Without a handler the callbacks run on the calling thread
                if (callbackHandler?.post(runnable) == null) {
                    runnable.run()
                }
            }
        }

        /**
         * Every map value must be a GraphRequest.Attachment and every key a String or the casts
         * throw; only values passing isBinaryAttachment reach m, in HashMap iteration order rather
         * than insertion order.
         */
        @JvmStatic
        fun writeAttachments(
            attachments: HashMap<*, *>,
            requestOutputStream: L3.q_2
        ) {
            for (entry in attachments.entries) {
                val attachment = entry.value as GraphRequest.Attachment
                if (isBinaryAttachment(attachment.value)) {
                    requestOutputStream.m(entry.key as String, attachment.value, attachment.request)
                }
            }
        }

        /**
         * Chooses the method and content type and then writes the body for one or many requests;
         * headers are set before the output stream is opened because HttpURLConnection rejects
         * property changes once connected.
         */
        @JvmStatic
        fun serializeRequestBody(
            requests: GraphRequestBatch,
            connection: HttpURLConnection
        ) {
            val logger = Logger()
            val numRequests = requests.requests.size
            var shouldUseGzip = true
            // Any binary parameter in any request turns off gzip for the whole body; the break
            // only ends the inner loop, so the outer loop keeps scanning without changing the
            // result.
            for (request in requests) {
                for (key in request.parameters.keySet()) {
                    val value = request.parameters.get(key)
                    if (isBinaryAttachment(value)) {
                        shouldUseGzip = false
                        break
                    }
                }
            }

            // Use the HTTP method of a single request, or POST for batches
            // and when it is not set.
            val method =
                if (numRequests == 1) requests.requests[0].httpMethod
                else null

            // For example a single GET request keeps GET, a single request with no method becomes
            // POST, and any batch of two or more is POST.
            val actualMethod = method ?: HttpMethod.POST
            connection.requestMethod = actualMethod.name
            // Gzip is used only with the form-encoded type; the multipart type carries the shared
            // boundary that separates the binary parts.
            if (shouldUseGzip) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.setRequestProperty("Content-Encoding", "gzip")
            } else {
                connection.setRequestProperty(
                    "Content-Type",
                    java.lang.String.format("multipart/form-data; boundary=%s", GraphRequest.MIME_BOUNDARY)
                )
            }
            val url = connection.url
            logger.b()
            logger.a(requests.id, "Id")
            logger.a(url, "URL")
            logger.a(connection.requestMethod, "Method")
            logger.a(connection.getRequestProperty("User-Agent"), "User-Agent")
            logger.a(connection.getRequestProperty("Content-Type"), "Content-Type")
            // A value of 0 means no connect or read timeout, so a stalled server blocks this
            // thread indefinitely.
            connection.setConnectTimeout(0)
            connection.setReadTimeout(0)
            // Captured before any body is written so the same tag labels the log entry emitted at
            // the end.
            val tag = logger.a

            // If we have a single non-POST request, don't try to serialize anything or
            // HttpURLConnection will turn it into a POST.
            if (actualMethod == HttpMethod.POST) {
                // Must be set before the output stream is requested, otherwise no body can be
                // written.
                connection.doOutput = true
                var bufferedOutputStream: OutputStream? = null
                try {
                    bufferedOutputStream = BufferedOutputStream(connection.outputStream)
                    if (shouldUseGzip) {
                        // Gzip wraps the buffered stream, so closing the outer stream both
                        // finishes the gzip trailer and flushes the buffer.
                        bufferedOutputStream = GZIPOutputStream(bufferedOutputStream)
                    }
                    for (batchCallback in requests.callbacks) {
                    }
                    for (request in requests) {
                        val callback = request.callback
                    }
                    val requestOutputStream = L3.q_2(0)
                    requestOutputStream.c = bufferedOutputStream
                    requestOutputStream.d = logger
                    requestOutputStream.a = true
                    requestOutputStream.b = shouldUseGzip
                    // Single request: binary values are gathered first but written after the plain
                    // fields, and JSON body fields come last; parameters that are neither plain
                    // nor binary are not sent.
                    if (numRequests == 1) {
                        val request = requests.requests[0]
                        val attachments = HashMap<String, GraphRequest.Attachment>()
                        for (key in request.parameters.keySet()) {
                            val value = request.parameters.get(key)
                            if (isBinaryAttachment(value)) {
                                attachments[key] = GraphRequest.Attachment(request, value)
                            }
                        }
                        logger.b()
                        val parameters = request.parameters
                        for (key in parameters.keySet()) {
                            val value = parameters.get(key)
                            if (isPlainValue(value)) {
                                requestOutputStream.m(key, value, request)
                            }
                        }
                        logger.b()
                        writeAttachments(attachments, requestOutputStream)
                        val graphObject = request.graphObject
                        if (graphObject != null) {
                            val path = url.path
                            // The URL path is passed so the action-path check in putJsonParameters
                            // sees the real request path.
                            putJsonParameters(graphObject, path, requestOutputStream)
                        }
                    } else {
                        // The app id comes from the first request that has an access token, then
                        // falls back to the SDK setting; an empty result stops serialization with
                        // a FacebookException before the batch field is written.
                        var batchAppId: String? = null
                        for (request in requests) {
                            val session = request.accessToken ?: continue
                            batchAppId = session.applicationId
                            break
                        }
                        val appId = batchAppId ?: FacebookSdk.getApplicationId()
                        if (appId.isEmpty()) {
                            throw FacebookException("App ID was not specified at the request or Settings.")
                        }
                        requestOutputStream.a("batch_app_id", appId)

                        // We'll send all the binary attachments in an extra section.
                        val attachments = HashMap<String, GraphRequest.Attachment>()
                        val batch = JSONArray()
                        for (request in requests) {
                            val batchEntry = JSONObject()
                            // Each entry is sent as a path plus query relative to the batch
                            // endpoint, together with its own method.
                            val batchUrl = request.h(String.format("https://graph.%s", FacebookSdk.getGraphDomain()))
                            request.a()
                            val uri = Uri.parse(request.b(batchUrl, true))
                            val relativeURL = String.format("%s?%s", uri.path, uri.query)
                            batchEntry.put("relative_url", relativeURL)
                            batchEntry.put("method", request.httpMethod)
                            val accessToken = request.accessToken
                            if (accessToken != null) {
                                Logger.registerAccessToken(accessToken.token)
                            }

                            // We write out all the binary attachments as a comma-separated list of
                            // generated names; the data itself follows in the multipart body.
                            val attachmentNames = ArrayList<String>()
                            for (key in request.parameters.keySet()) {
                                val value = request.parameters.get(key)
                                if (isBinaryAttachment(value)) {
                                    // Make up a name for the attachment.
                                    val name = String.format(Locale.ROOT, "%s%d", "file", attachments.size)
                                    attachmentNames.add(name)
                                    attachments.put(name, GraphRequest.Attachment(request, value))
                                }
                            }
                            if (!attachmentNames.isEmpty()) {
                                val attachmentNamesString = TextUtils.join(",", attachmentNames)
                                batchEntry.put("attached_files", attachmentNamesString)
                            }
                            val body = request.graphObject
                            if (body != null) {
                                // We write out the graph object as a batch body.
                                val bodyValue = ArrayList<String>()
                                // The body object is flattened with the same rules as the
                                // top-level parameters, collected into bodyValue and joined with
                                // "&" into a single form-encoded string.
                                putJsonParameters(body, relativeURL, KeyValueListWriter(bodyValue))
                                val bodyString = TextUtils.join("&", bodyValue)
                                batchEntry.put("body", bodyString)
                            }
                            batch.put(batchEntry)
                        }
                        // The JSON array of entries is written after batch_app_id and before the
                        // binary parts that its attached_files names refer to.
                        requestOutputStream.a("batch", batch.toString())
                        logger.b()
                        writeAttachments(attachments, requestOutputStream)
                    }
                } catch (e: Throwable) {
                    // The stream is closed on any failure before rethrowing, so a partly written
                    // body does not keep the stream open.
                    bufferedOutputStream?.close()
                    throw e
                }
                // Closing on success finishes the body, which must be complete before the response
                // is read.
                bufferedOutputStream?.close()
                // Both branches send the collected text under the REQUESTS behaviour and then
                // reset the buffer, so a logger is never reused with stale contents.
                Logger.log(LoggingBehavior.REQUESTS, tag, logger.contents.toString())
                logger.contents = StringBuilder()
            } else {
                Logger.log(LoggingBehavior.REQUESTS, tag, logger.contents.toString())
                logger.contents = StringBuilder()
            }
        }

        /**
         * Starting from an Activity context means no new-task flag is needed; every argument is
         * passed unchanged to createCommentDetailIntent.
         */
        @JvmStatic
        fun launchCommentDetail(
            activity: Activity,
            threadId: Long,
            threadType: ThreadType,
            commentId: Long,
            commentReplyId: Long?,
            replyTo: ReplyTo?,
            extraTrackingInformation: String?,
            welrezoRecommendationId: String?,
            canReply: Boolean,
            showThreadReply: Boolean,
            shouldCreateNewTask: Boolean
        ) {
            activity.startActivity(
                createCommentDetailIntent(
                    activity,
                    threadId,
                    threadType,
                    commentId,
                    commentReplyId,
                    replyTo,
                    extraTrackingInformation,
                    welrezoRecommendationId,
                    canReply,
                    showThreadReply,
                    shouldCreateNewTask
                )
            )
        }

        @JvmStatic
        fun openBatchConnection(requests: GraphRequestBatch): HttpURLConnection {
            // A GET without a "fields" parameter only produces a developer warning; the request is
            // still sent.
            for (request in requests) {
                if (HttpMethod.GET == request.httpMethod && Utility.isNullOrEmpty(request.parameters.getString("fields"))) {
                    val graphPath = request.graphPath ?: ""
                    Logger.log(
                        LoggingBehavior.DEVELOPER_ERRORS,
                        "Request",
                        "GET requests for /$graphPath should contain an explicit \"fields\" parameter."
                    )
                }
            }
            // A single request uses its own URL from g(), while a batch is posted to the Graph
            // domain root; a malformed URL is rethrown as a FacebookException with the cause
            // attached.
            val url = try {
                if (requests.requests.size == 1) {
                    URL(requests.requests[0].g())
                } else {
                    URL(java.lang.String.format("https://graph.%s", FacebookSdk.getGraphDomain()))
                }
            } catch (e: MalformedURLException) {
                throw FacebookException("could not construct URL for request", e)
            }
            var connection: HttpURLConnection? = null
            try {
                // IO and JSON failures while opening or serializing disconnect the connection
                // before being wrapped in a FacebookException.
                connection = openHttpConnection(url)
                serializeRequestBody(requests, connection)
                return connection
            } catch (e: IOException) {
                Utility.disconnectQuietly(connection)
                throw FacebookException("could not construct request body", e)
            } catch (e: JSONException) {
                Utility.disconnectQuietly(connection)
                throw FacebookException("could not construct request body", e)
            }
        }

        /**
         * Same conversions as putJsonParameter for scalars; null and any other type throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun parameterToString(value: Any?): String {
            return if (value is String) {
                value
            } else if (value is Boolean || value is Number) {
                value.toString()
            } else if (value is Date) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(value)
            } else {
                throw IllegalArgumentException("Unsupported parameter type.")
            }
        }

        @JvmStatic
        fun putCreatedAt(payload: JSONObject) {
            try {
                // Stores whole seconds since the epoch, truncating the milliseconds, so 5,999 ms
                // becomes 5; an existing createdAt key is overwritten.
                payload.put("createdAt", Date().time / 1000L)
            } catch (e: JSONException) {
                // A JSON failure is reported and swallowed, so the caller continues with the
                // payload unchanged.
                ErrorReporter.onJsonError()
            }
        }

        @JvmStatic
        fun createCommentHeaderPlaceholder(): PlaceholderItem {
            return PlaceholderItem(R.layout.row_thread_detail_comment_header_section_placholder, 4)
        }

        /**
         * Style ordinals 0 and 1 map to the same delegate class with that ordinal passed first;
         * any further style constant throws NoWhenBranchMatchedException. All five actions are
         * passed in declared order.
         */
        @JvmStatic
        fun createHeaderSectionDelegate(
            firstAction: Action,
            style: SectionStyle,
            secondAction: Action,
            thirdAction: Action,
            fourthAction: Action,
            fifthAction: Action,
            binder: ItemBinder,
            itemContext: ItemContext
        ): SectionDelegate {
            return when (style.ordinal) {
                0 -> HeaderSectionDelegate(0, firstAction, secondAction, thirdAction, fourthAction, fifthAction, binder, itemContext)
                1 -> HeaderSectionDelegate(1, firstAction, secondAction, thirdAction, fourthAction, fifthAction, binder, itemContext)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Layout ordinals 0, 1 and 4 fall through to the deal delegate; 2 gives the discussion
         * delegate with the first five actions and 3 gives the header delegate with the first
         * four; for example layout 3 with style 1 builds ThreadHeaderAdapterDelegate(1, ...). Any
         * other ordinal throws.
         */
        @JvmStatic
        fun createThreadSectionDelegate(
            style: SectionStyle,
            layout: ThreadLayout,
            binder: ItemBinder,
            itemContext: ItemContext,
            firstAction: Action,
            secondAction: Action,
            thirdAction: Action,
            fourthAction: Action,
            fifthAction: Action,
            sixthAction: Action,
            seventhAction: Action,
            eighthAction: Action,
            ninthAction: Action,
            tenthAction: Action,
            eleventhAction: Action
        ): ThreadSectionDelegate {
            when (layout.ordinal) {
                0, 1, 4 -> Unit
                2 -> return when (style.ordinal) {
                    0 -> DiscussionFeedbackThreadDelegate(0, firstAction, secondAction, thirdAction, fourthAction, fifthAction, binder, itemContext)
                    1 -> DiscussionFeedbackThreadDelegate(1, firstAction, secondAction, thirdAction, fourthAction, fifthAction, binder, itemContext)
                    else -> throw NoWhenBranchMatchedException()
                }
                3 -> return when (style.ordinal) {
                    0 -> ThreadHeaderAdapterDelegate(0, firstAction, secondAction, thirdAction, fourthAction, binder, itemContext)
                    1 -> ThreadHeaderAdapterDelegate(1, firstAction, secondAction, thirdAction, fourthAction, binder, itemContext)
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // The deal delegate receives the second, third and fifth through eleventh actions,
            // skipping the first and fourth, and takes the style ordinal as its last argument.
            return when (style.ordinal) {
                0 -> DealThreadAdapterDelegate(
                    binder, itemContext, secondAction, thirdAction, fifthAction, sixthAction,
                    seventhAction, eighthAction, ninthAction, tenthAction, eleventhAction, 0
                )
                1 -> DealThreadAdapterDelegate(
                    binder, itemContext, secondAction, thirdAction, fifthAction, sixthAction,
                    seventhAction, eighthAction, ninthAction, tenthAction, eleventhAction, 1
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Mode ordinal 0 selects the local delegate and 1 the online one, each built with the
         * style ordinal and the single action; any other ordinal throws.
         */
        @JvmStatic
        fun createInsightsDelegate(mode: InsightsMode, style: SectionStyle, action: Action): NorveVexItemDelegate {
            val delegate: NorveVexDelegate = when (mode.ordinal) {
                0 -> when (style.ordinal) {
                    0 -> NorveVexLocalDelegate(0, action)
                    1 -> NorveVexLocalDelegate(1, action)
                    else -> throw NoWhenBranchMatchedException()
                }
                1 -> when (style.ordinal) {
                    0 -> NorveVexOnlineDelegate(0, action)
                    1 -> NorveVexOnlineDelegate(1, action)
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return delegate
        }

        @JvmStatic
        fun createDescriptionHeaderPlaceholder(): PlaceholderItem {
            return PlaceholderItem(R.layout.item_thread_description_header_placeholder, 6)
        }

        /**
         * Opens but does not connect; the User-Agent is computed once into the static GraphRequest
         * field and reused by every later connection.
         */
        @JvmStatic
        fun openHttpConnection(url: URL): HttpURLConnection {
            val connection = url.openConnection() as HttpURLConnection

            if (GraphRequest.userAgent == null) {
                GraphRequest.userAgent = String.format("%s.%s", "FBAndroidSDK", "17.0.0")
                // No custom user agent is configured, so this suffix is never appended
                if (!Utility.isNullOrEmpty(null)) {
                    GraphRequest.userAgent = String.format(
                        Locale.ROOT,
                        "%s/%s",
                        GraphRequest.userAgent,
                        null
                    )
                }
            }

            connection.setRequestProperty("User-Agent", GraphRequest.userAgent)
            // Locale.toString uses underscore form, for example "en_GB".
            connection.setRequestProperty("Accept-Language", Locale.getDefault().toString())
            // Passing 0 selects the default chunk length, so the body is streamed in chunks
            // without a Content-Length header instead of being buffered in full.
            connection.setChunkedStreamingMode(0)

            return connection
        }

        /**
         * Sends the batch and always returns one response per request: an empty batch or a null
         * element fails validation, connection-setup failures become error responses, and
         * callbacks run in both outcomes.
         */
        @JvmStatic
        fun executeRequests(requests: GraphRequestBatch): List<GraphResponse> {
            Validate.notEmptyAndContainsNoNulls(requests)
            var connection: HttpURLConnection? = null
            var responseStream: InputStream? = null
            val result = try {
                var error: Exception? = null
                try {
                    // The exception is kept rather than thrown so it can become an error response
                    // for every request below.
                    connection = openBatchConnection(requests)
                } catch (ex: Exception) {
                    error = ex
                }

                if (connection != null) {
                    val originalResponses = try {
                        if (!FacebookSdk.isFullyInitialized()) {
                            throw FacebookException("GraphRequest can't be used when Facebook SDK isn't fully initialized")
                        }
                        // Status 400 and above is read from the error stream, because reading the
                        // input stream would throw for those codes.
                        responseStream = if (connection.responseCode >= 400) {
                            connection.errorStream
                        } else {
                            connection.inputStream
                        }
                        GraphResponse.createResponsesFromStream(responseStream, connection, requests)
                    } catch (e: FacebookException) {
                        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS)
                        GraphResponse.constructErrorResponses(requests, connection, e)
                    } catch (e: Exception) {
                        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS)
                        GraphResponse.constructErrorResponses(requests, connection, FacebookException(e))
                    } finally {
                        Utility.closeQuietly(responseStream)
                    }
                    Utility.disconnectQuietly(connection)

                    val numRequests = requests.requests.size
                    // A count mismatch throws before any callback runs; the outer finally still
                    // disconnects.
                    if (numRequests != originalResponses.size) {
                        val message = String.format(
                            Locale.US,
                            "Received %d responses while expecting %d",
                            originalResponses.size,
                            numRequests
                        )
                        throw FacebookException(message)
                    }

                    runCallbacks(requests, originalResponses)

                    // Extend the current access token when it is old enough and was not refreshed recently
                    val accessTokenManager = AccessTokenManager.getInstance()
                    val currentAccessToken = accessTokenManager.currentAccessToken
                    if (currentAccessToken != null) {
                        val time = Date().time
                        // For example, if lastRefresh was 25 hours ago and accessTokenManager.e is
                        // 2 hours old, both limits of one hour (3,600,000 ms) and one day
                        // (86,400,000 ms) are exceeded and a() is invoked.
                        if (currentAccessToken.source.canExtendToken() &&
                            time - accessTokenManager.e.time > 3600000L &&
                            time - currentAccessToken.lastRefresh.time > 86400000L
                        ) {
                            // a() always runs on the main thread: directly when already there,
                            // otherwise posted to the main looper.
                            if (Looper.getMainLooper() == Looper.myLooper()) {
                                accessTokenManager.a()
                            } else {
                                val mainLooper = Looper.getMainLooper()
                                Handler(mainLooper).post { accessTokenManager.a() }
                            }
                        }
                    }
                    originalResponses
                } else {
                    // All requests share the one captured setup exception, wrapped in a
                    // FacebookException.
                    val errorResponses = GraphResponse.constructErrorResponses(requests.requests, null, FacebookException(error))
                    runCallbacks(requests, errorResponses)
                    errorResponses
                }
            } finally {
                // Runs on every path, including the count-mismatch throw.
                Utility.disconnectQuietly(connection)
            }
            return result
        }

        /**
         * Connects immediately with GET, so network errors surface here as IOException rather than
         * later.
         */
        @JvmStatic
        fun openGetConnection(url: String): ConnectionHolder {
            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connect()
            }

            return ConnectionHolder(connection, 0)
        }

        /**
         * Linear search over the enum; the first matching id wins, and an unknown id throws with
         * that id in the message.
         */
        @JvmStatic
        fun findThreadTypeById(id: Long): ThreadType {
            return ThreadType.entries.find { it.id == id }
                ?: throw IllegalArgumentException("Could not find ThreadType with id $id")
        }

        /**
         * Exact, case-sensitive match; null or any unlisted string maps to UNKNOWN without
         * logging.
         */
        @JvmStatic
        fun toSettingKey(from: String?): SettingKey {
            return when (from) {
                "show_expired_discussions" -> SettingKey.SHOW_EXPIRED_DISCUSSIONS
                "show_expired_deals" -> SettingKey.SHOW_EXPIRED_DEALS
                "show_local_deals" -> SettingKey.SHOW_LOCAL_DEALS
                "show_nsfw_images" -> SettingKey.SHOW_NSFW_IMAGES
                "app_start_page" -> SettingKey.APP_START_PAGE
                "use_dark_mode" -> SettingKey.USE_DARK_MODE
                else -> SettingKey.UNKNOWN
            }
        }

        /**
         * Unlike toSettingKey, an unknown or null value is logged under the destination category
         * before falling back to UNKNOWN.
         */
        @JvmStatic
        fun toTabType(from: String?): TabType {

            return when (from) {
                "activity" -> TabType.ACTIVITY
                "badges" -> TabType.BADGES
                "featured" -> TabType.FEATURED
                "hottest_overall" -> TabType.HOTTEST_OVERALL
                "discussed" -> TabType.DISCUSSED
                "hot" -> TabType.HOT
                "new" -> TabType.NEW
                "deals" -> TabType.DEALS
                "discussions" -> TabType.DISCUSSIONS
                "hottest_week" -> TabType.HOTTEST_WEEK
                "hottest_month" -> TabType.HOTTEST_MONTH
                "hottest_day" -> TabType.HOTTEST_DAY
                else -> {
                    Logger.log(
                        LogCategory.DESTINATION,
                        "destination tab",
                        "from() unknown value = " + from,
                        null
                    )
                    TabType.UNKNOWN
                }
            }
        }

        /**
         * Throws NoSuchElementException when no entry matches; the first match in declaration
         * order wins.
         */
        @JvmStatic
        fun findTypeByValue(from: String): ValueType = ValueType.entries.first { from == it.value }

        /**
         * Same exact-match lookup as findTypeByValue and the same exception when nothing matches.
         */
        @JvmStatic
        fun findKindByValue(from: String): KindType = KindType.entries.first { from == it.value }

        /**
         * Exact-match lookup in StatusType, throwing NoSuchElementException on an unknown value.
         */
        @JvmStatic
        fun findStateByValue(from: String): StatusType = StatusType.entries.first { from == it.value }

        /**
         * The only value lookup here that returns null instead of throwing when nothing matches.
         */
        @JvmStatic
        fun findRoleByValue(from: String): RoleType? = RoleType.entries.firstOrNull { from == it.value }
    }
}
