/*
 * Sends a quick reply typed into an OS notification. It builds one snapshot from a daily-picks
 * source and a reply source, executes it, and reports success or failure back to the receiver. It
 * then shows a result message on the main dispatcher. A result code of 1 means success; any other
 * code counts as failure and picks an error string.
 */
package app.broadcast.jobs

import android.content.Context
import android.os.Bundle
import configsync.DailyPicksSource
import configsync.ReplySource
import snapshot.SmileysSnapshot
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.withContext
import model.Source
import org.json.JSONObject

 suspend fun QuickReplySendCoroutine(qbr: QuickReplyBroadcastReceiver, context: Context, userId: Long, replyText: CharSequence, notificationUniqueId: String?, stackKey: String?): Unit {
	val message = replyText.toString()
	val screenJson = JSONObject()
	screenJson.put("screen_name", "os_notifications")
	val ocularContext = OcularContext(screenJson.toString())
	val torveRaSource = DailyPicksSource(context, userId, qbr.getTorveRaSubscriptionStateUseCase, 3)
	// The unique id comes from the current time in milliseconds, and threadId reuses userId.
	val replySource = ReplySource(
		context = context,
		isPublic = true,
		isTemporary = false,
		conversationId = 0L,
		parentId = 0L,
		uniqueId = System.currentTimeMillis().toString(),
		userId = userId,
		username = null,
		message = message,
		threadId = userId,
		ocularContext = ocularContext,
		getUserProfileUseCase = qbr.getUserProfileUseCase
		
	)
	// Both sources run together in one snapshot, and its execute result drives both the success
	// flag and the choice of message.
	val resultCode = SmileysSnapshot(context, arrayListOf<Source>(torveRaSource, replySource).toTypedArray(), Bundle()).execute()
	var isSuccess = true
	if (resultCode != 1) {
		isSuccess = false
	}
	// Runs on the calling dispatcher, before the message is shown.
	qbr.sendQuickReply(context, isSuccess, notificationUniqueId, stackKey)
	// The result message is shown on the main dispatcher
	withContext(qbr.coroutineDispatcherProvider.main) {
		// Each known error code maps to its own string, and any other code falls back to a generic
		// error message.
		showQuickReplyMessage(context, when (resultCode) {
			1 -> R.string.post_quick_reply_success
			61451 -> R.string.conversation_error_message_cannot_send_to_self
			61455 -> R.string.conversation_error_message_limited
			61477 -> R.string.conversation_error_message_flood
			61479 -> R.string.conversation_error_message_not_sent
			61480 -> R.string.conversation_error_message_muted_by_user
			61488 -> R.string.conversation_error_message_inactive_user
			61527 -> R.string.conversation_error_message_muted_user
			61534 -> R.string.conversation_error_message_user_not_found
			61535 -> R.string.conversation_error_message_not_authorized
			else -> R.string.conversation_error_occurred
		})
	}
}
