/*
 * Receives Firebase push messages and token refreshes for the app. Messages whose data carries an
 * "itbl" key are launched on the injected coroutine scope for the Iterable SDK. Every other
 * non-empty payload must pass verifyData before its fields are read, with parseLong supplying
 * defaults for missing or malformed numbers. A verified payload is stored three ways: as a
 * template notification with an optional parsed destination, as the raw payload JSON keyed by
 * unique_id, and as a stack_with row. The displayer is then asked to show it by unique_id.
 * Injection in onCreate must run before any callback touches the lateinit fields.
 */
package com.pelnono.apps.android.app.service

import android.text.TextUtils
import android.util.JsonReader
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.pelnono.apps.android.api.exception.NotificationTemplateWithoutPushMessageTypeException
import com.pelnono.apps.android.api.exception.NotificationTemplateWithoutUniqueIdException
import com.pelnono.apps.android.api.exception.UnknownNotificationTemplateException
import dagger.android.AndroidInjection
import app.database2.AndroidTemplateNotificationDao
import app.database2.DestinationDao
import app.database2.NotificationSourceDao
import app.feed.json.DestinationJsonReader
import app.feed.json.SyncResult
import app.continuation2.DeviceInfoTransmitter
import app.continuation2.FirebasePushToken
import app.continuation2.GalleryContinuation
import app.continuation2.PostDeviceUseCase
import app.continuation2.AuthenticationActionListener
import app.entity.AndroidTemplateNotificationEntity
import app.entity.DestinationEntity
import app.entity.NotificationPayloadEntity
import app.state.DefaultError
import java.io.StringReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.model2.NotificationPayloadType
import app.ui.actions.TemplateNotificationDisplayer
import org.json.JSONException
import org.json.JSONObject
import reporting.ErrorReporter
import app.paging2.Failure

/**
 * Customised subclass for processing Firebase messages.
 *
 * Iterable messages are handed over to the Iterable SDK, all other messages are verified,
 * stored as template notifications and shown to the user.
 */
class PepperFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Scope on which Iterable messages are handed to the SDK, so onMessageReceived returns without
     * waiting for that handling.
     */
    @Inject
    lateinit var iterableHandler: CoroutineScope
    @Inject
    lateinit var templateNotificationDao: AndroidTemplateNotificationDao
    @Inject
    lateinit var destinationDao: DestinationDao
    /**
     * Receives both the raw payload row keyed by unique_id and the row keyed by the stack_with
     * value.
     */
    @Inject
    lateinit var pushMessageStore: NotificationSourceDao
    @Inject
    lateinit var notificationDisplayer: TemplateNotificationDisplayer
    @Inject
    lateinit var pushTokenRegistrar: PostDeviceUseCase
    /**
     * Its prepare is called when the new token is empty or registering it returns a Failure.
     */
    @Inject
    lateinit var unregisteredTokenHandler: DeviceInfoTransmitter

    override fun onCreate() {
        // Fields are injected first so every lateinit dependency is set by the time a message or
        // token callback runs.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.debug(LogCategory.LEGACY_JAVA, TAG, "onMessageReceived() from = ${message.from}", null)
        // Here we are handling GCM messages targeted for Iterable and then dispatching them to be handled.
        if (message.data.containsKey("itbl")) {
            // The launch returns at once, and the early return below means these messages are
            // never verified, stored or displayed by this service.
            iterableHandler.launch {
                IterableFirebaseMessagingService.handleMessageReceived(this@PepperFirebaseMessagingService, message)
            }
            return
        }
        /*
            New notification code
        */
        val payload = message.data
        if (payload != null && !payload.isEmpty()) {
            Logger.debug(LogCategory.LEGACY_JAVA, TAG, "onMessageReceived() data = $payload", null)
            // verifyData runs every check and reports each failure before returning false; nothing
            // is stored or shown for a rejected payload.
            val asyncOperation = verifyData(payload)
            // verify message data is right
            if (!asyncOperation) {
                Logger.debug(LogCategory.LEGACY_JAVA, TAG, "onMessageReceived() verifyData() FAILED !!!", null)
                return
            }
            val context = baseContext
            val uniqueId = payload["unique_id"]
            // After verifyData, display_template and pepper_push_message_type are known to be
            // present, so only the channel default can take effect among these three fallbacks.
            val channel = payload["android_channel"] ?: "notification_channel_default"
            val description = payload["description"]
            val displayTemplate = payload["display_template"] ?: "title_description"
            val pushMessageType = payload["pepper_push_message_type"] ?: "manual_push"
            // conversation_id and the mark-as-read ids fall back to -1 when absent or not numeric.
            val conversationId = parseLong(payload["conversation_id"], -1L)
            // expire_at and sent_date arrive in seconds and are stored in milliseconds, e.g. 90
            // becomes 90000; a missing value stays 0.
            val expireAt = parseLong(payload["expire_at"], 0L) * 1000L
            val imageUrl = payload["image_url"]
            val sentDate = parseLong(payload["sent_date"], 0L) * 1000L
            val stackWith = payload["stack_with"]
            val stackTitle = payload["stack_title"]
            val stackNotificationTypeCaption = payload["stack_notification_type_caption"]
            val oneLineSummary = payload["one_line_summary"]
            val title = payload["title"]
            val userActivityToMarkAsRead = parseLong(payload["user_activity_to_mark_as_read"], -1L)
            val userActivityTypeId = parseLong(payload["user_activity_type_id"], -1L)
            val keywordAlertThreadToMarkAsRead = parseLong(payload["keyword_alert_thread_to_mark_as_read"], -1L)

            // read the destination the notification leads to
            var destination: DestinationEntity?
            try {
                // The reader adds parsed destinations to this SyncResult rather than returning
                // them, so the first one is read back from it.
                val syncResult = SyncResult()
                val destinationJson = payload["destination"]
                if (!TextUtils.isEmpty(destinationJson)) {
                    DestinationJsonReader(context, syncResult).parseDestination(JsonReader(StringReader(destinationJson)), System.currentTimeMillis())
                    // An empty result list makes get(0) throw, which the catch below turns into a
                    // logged exception and a null destination.
                    destination = (syncResult.destinations ?: emptyList()).get(0)
                } else {
                    ErrorReporter.logException(Exception("Destination JSON could not be found or is empty."))
                    destination = null
                }
            } catch (e: Exception) {
                ErrorReporter.logException(e)
                destination = null
            }

            // save the push message data to DB
            val notification = if (uniqueId != null) {
                // Only the destination's hash goes on the notification; the destination itself is
                // inserted separately below.
                AndroidTemplateNotificationEntity(
                    conversationId,
                    uniqueId,
                    channel,
                    description,
                    destination?.hash,
                    displayTemplate,
                    expireAt,
                    imageUrl,
                    keywordAlertThreadToMarkAsRead,
                    oneLineSummary,
                    pushMessageType,
                    sentDate,
                    stackNotificationTypeCaption,
                    stackTitle,
                    stackWith,
                    title,
                    userActivityToMarkAsRead,
                    userActivityTypeId,
                )
            } else {
                // verifyData rejects an empty unique_id, so this branch is not reached from the
                // verified path above.
                null
            }
            if (notification != null) {
                templateNotificationDao.insert(notification)
            }
            // A destination that failed to parse is skipped, but the notification is still stored
            // and shown.
            if (destination != null) {
                destinationDao.insertAll(listOf(destination))
            }

            // keep the raw payload as JSON
            var payloadEntity: NotificationPayloadEntity? = null
            try {
                val json = JSONObject()
                // Every data entry is copied as a string value, giving a flat object such as
                // {"unique_id":"a1","title":"Hi"}.
                for ((key, value) in payload) {
                    json.put(key, value)
                }
                val jsonString = json.toString()
                val payloadId = payload["unique_id"]
                if (payloadId != null) {
                    // The raw payload row uses the same unique_id key as the template
                    // notification.
                    payloadEntity = NotificationPayloadEntity(payloadId, jsonString, NotificationPayloadType.UNSET)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (payloadEntity != null) {
                pushMessageStore.insert(payloadEntity)
            }
            // stack_with gets a second payload row keyed by the stack_with value itself, holding
            // only that one field as JSON.
            val stackWithKey = payload["stack_with"]
            if (!TextUtils.isEmpty(stackWithKey)) {
                try {
                    val json = JSONObject()
                    json.put("stack_with", stackWithKey)
                    // The non-null assertion holds because TextUtils.isEmpty returns false only
                    // for a non-null, non-empty string.
                    pushMessageStore.insert(NotificationPayloadEntity(stackWithKey!!, json.toString(), NotificationPayloadType.UNSET))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // and notify user about a new push message
            notificationDisplayer.displayNotification(context, payload["unique_id"]!!)
        } else {
            Logger.warn(LogCategory.LEGACY_JAVA, TAG, "onMessageReceived() there is no data.")
        }
    }

    override fun onDeletedMessages() {
        // Deleted messages are only logged; no resync is triggered.
        Logger.info(LogCategory.LEGACY_JAVA, TAG, "onDeletedMessages()")
    }

    override fun onNewToken(pushToken: String) {
        Logger.debug(
            LogCategory.LEGACY_JAVA,
            TAG,
            "onNewToken(): pushToken = " + if (TextUtils.isEmpty(pushToken)) "" else "<redacted>",
            null,
        )
        // An empty token skips both the Iterable handover and registration and goes straight to
        // prepare.
        if (!TextUtils.isEmpty(pushToken)) {
            // Hand the new token over to the Iterable SDK
            try {
                // Any Throwable from the Iterable SDK is caught so that registration below still
                // runs.
                IterableFirebaseMessagingService.handleTokenRefresh()
            } catch (e: Throwable) {
                DefaultError(e)
            }
            // runBlocking holds this callback until GalleryContinuation completes with the
            // registrar and token; a Failure result leads to the same prepare call as an empty
            // token.
            val postDeviceResult = runBlocking { GalleryContinuation(pushTokenRegistrar, FirebasePushToken(pushToken)) }
            if (postDeviceResult is Failure) unregisteredTokenHandler.prepare(AuthenticationActionListener)
        } else {
            unregisteredTokenHandler.prepare(AuthenticationActionListener)
        }
    }

    /**
     * Parses [value] as a long, returning [default] when it is empty or not a number.
     */
    private fun parseLong(value: String?, default: Long): Long {
        // For example "42" gives 42, null or "" returns default without logging, and "4x2" throws
        // NumberFormatException, which is reported before default is returned.
        if (TextUtils.isEmpty(value)) return default
        return try {
            java.lang.Long.valueOf(value!!)
        } catch (e: Exception) {
            ErrorReporter.logException(e)
            default
        }
    }

    /**
     * @param data The data received from the push
     * @return true if the data contained all of the required fields and false otherwise
     * The data is valid when display_template is a known template, unique_id and
     * pepper_push_message_type are present and expire_at is not in the past.
     */
    private fun verifyData(data: Map<String, String>): Boolean {
        // verify message
        val displayTemplate: String? = data["display_template"]
        val pushMessageType: String? = data["pepper_push_message_type"]
        val pushMessageSubtype: String? = data["pepper_push_message_subtype"]
        // Each failing check clears this flag but the later checks still run, so every problem in
        // one payload is logged and reported.
        var dataValidated = true
        // Template names must match exactly and case-sensitively; a missing display_template also
        // falls to the else branch.
        when {
            "title_description" == displayTemplate ||
            "title_description_and_icon_image" == displayTemplate ||
            "title_description_and_large_image" == displayTemplate -> {
                // known template
            }
            else -> {
                // unknown template
                dataValidated = false
                Logger.warn(LogCategory.LEGACY_JAVA, TAG, "verifyData() unknown display template = $displayTemplate")
                ErrorReporter.report(UnknownNotificationTemplateException(displayTemplate, pushMessageType, pushMessageSubtype))
            }
        }
        // unique Id for push message
        val uniqueId = data["unique_id"]
        // TextUtils.isEmpty treats both a missing key and an empty string as absent.
        if (TextUtils.isEmpty(uniqueId)) {
            dataValidated = false
            Logger.warn(LogCategory.LEGACY_JAVA, TAG, "verifyData() uniqueId not found")
            ErrorReporter.report(NotificationTemplateWithoutUniqueIdException(displayTemplate, pushMessageType, pushMessageSubtype))
        }
        // message type
        if (TextUtils.isEmpty(pushMessageType)) {
            dataValidated = false
            Logger.warn(LogCategory.LEGACY_JAVA, TAG, "verifyData() pushMessageType not found")
            ErrorReporter.report(NotificationTemplateWithoutPushMessageTypeException(displayTemplate, pushMessageType, pushMessageSubtype))
        }
        // Ignore push messages with expire_at date in the past
        val expireAt = data["expire_at"]
        if (!TextUtils.isEmpty(expireAt)) {
            var longValue: Long = 0
            try {
                // A non-numeric expire_at leaves longValue at 0, which the check below treats as
                // no expiry, so the payload passes this check.
                longValue = java.lang.Long.valueOf(expireAt!!) * 1000
            } catch (ignored: Exception) {
                ErrorReporter.logException(ignored)
            }
            val eventTimestamp = System.currentTimeMillis()
            // With expire_at 90 the limit is 90000 ms, long past, so the payload is rejected; a
            // value of 0 or below never rejects.
            if (longValue > 0 && longValue <= eventTimestamp) {
                // Unlike the other checks, a past expiry is only logged and not sent to
                // ErrorReporter.
                Logger.warn(LogCategory.LEGACY_JAVA, TAG, "verifyData() expireAt date is in the past : $expireAt")
                dataValidated = false
            }
        }
        return dataValidated
    }

    companion object {
        private const val TAG = "FirebaseMessagingServ"
    }
}
