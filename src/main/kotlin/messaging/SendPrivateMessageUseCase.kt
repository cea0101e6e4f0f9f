package messaging

import account.cleanup.UserProfileUseCase
import android.content.Context
import app.api.PepperHttpClient
import app.feed.json.MessageJsonReader
import app.feed.json.SyncResult
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.exception.SyncableException
import device.HardwareIds
import javax.inject.Inject
import org.json.JSONObject

/**
 * Sends a private message into a conversation the user already has (QuickReplyBroadcastReceiver: the reply typed
 * into a message notification): the app's message call, PepperHttpClient.sendMessage (POST
 * conversation/{conversation_id}/messages with the message and the ocular context, signed with the stored tokens).
 * The screen is the system's notifications ("os_notifications"), as QuickReplySendCoroutine names it.
 * The conversation screen syncs the sent message when it opens; nothing is stored here.
 */
class SendPrivateMessageUseCase @Inject constructor(
    private val context: Context,
    private val userProfileUseCase: UserProfileUseCase,
) {
    /** True when the API took the message; false on any refusal or transport error. */
    operator fun invoke(conversationId: Long, message: String): Boolean = try {
        PepperHttpClient.createFromContext(context).sendMessage(
            MessageJsonReader(context, SyncResult(), null, userProfileUseCase, 0, 0),
            HardwareIds.from(context.contentResolver),
            conversationId,
            message,
            OcularContext(JSONObject().put("screen_name", "os_notifications").toString()),
        )
        true
    } catch (e: SyncableException) {
        false
    }
}
