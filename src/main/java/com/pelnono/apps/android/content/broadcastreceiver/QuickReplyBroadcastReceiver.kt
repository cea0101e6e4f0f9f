/*
 * Handles an inline reply typed into a notification. The text comes from the RemoteInput results
 * and is sent as a private message to the conversation id in the extras. The notification then
 * shows a failure, or is removed when the send succeeds. Sending runs on the IO dispatcher inside
 * a coroutine on the injected scope. The follow-up deletion runs on the default dispatcher, and
 * both notification cancels use the id 0 with a string tag.
 */
package com.pelnono.apps.android.content.broadcastreceiver

import account.cleanup.UserProfileUseCase
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import app.broadcast.jobs.DeleteTemplateNotificationCoroutine
import broadcast.BaseBroadcastReceiver
import app.database2.AndroidTemplateNotificationDao
import app.flow2.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.threaddetail2.Logger
import app.logging.LogCategory
import messaging.SendPrivateMessageUseCase
import app.ui.actions.TemplateNotificationDisplayer

class QuickReplyBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var userProfileUseCase: UserProfileUseCase
    @Inject
    lateinit var sendPrivateMessageUseCase: SendPrivateMessageUseCase
    @Inject
    lateinit var coroutineDispatcherProvider: CoroutineDispatcherProvider
    @Inject
    lateinit var templateNotificationDao: AndroidTemplateNotificationDao
    @Inject
    lateinit var templateNotificationHelper: TemplateNotificationDisplayer
    @Inject
    lateinit var coroutineScope: CoroutineScope

    companion object {
        /**
         * Compared with the deletion result. When it equals 0, the stack's summary notification is
         * cancelled as well.
         */
        const val RESULT_NONE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Defaults to -1 when the extra is absent, and that value is passed to the send use case
        // as is.
        val conversationId = intent.getLongExtra("com.tippingcanoe.hukd:extra:conversation_id", -1)

        val notificationId =
            intent.getStringExtra("com.tippingcanoe.hukd:extra:notification_id")
        val notificationStackWith =
            intent.getStringExtra("com.tippingcanoe.hukd:extra:notification_stack_with")

        // Null when the intent carries no remote-input results. quickMessage is then null and
        // onReceive does nothing more.
        val inlineReply = RemoteInput.getResultsFromIntent(intent)

        val quickMessage = inlineReply?.getCharSequence("KEY_TEXT_REPLY")
        // A missing reply is ignored silently, while a present but empty reply logs a warning and
        // sends nothing.
        if (quickMessage != null) {
            if (!TextUtils.isEmpty(quickMessage)) {
                coroutineScope.launch(coroutineDispatcherProvider.io) {
                    val sent = sendPrivateMessageUseCase.invoke(conversationId, quickMessage.toString())
                    sendQuickReply(
                        context,
                        sent,
                        notificationId,
                        notificationStackWith
                    )
                }
            } else {
                Logger.warn(LogCategory.LEGACY_KT, "QuickReplyBroadcastRece", "onReceive() message is empty.")
            }
        }
    }

    /**
     * Runs inside the coroutine launched by onReceive, after the send has finished. The sent flag
     * chooses between the failure path and the cleanup path.
     */
    private suspend fun sendQuickReply(
        context: Context,
        sent: Boolean,
        notificationId: String?,
        notificationStackWith: String?
    ) {
        // On failure the original notification is kept. A failure is shown on it only when its id
        // is known.
        if (!sent) {
            if (notificationId != null) {
                templateNotificationHelper.showReplyFailure(context, notificationId)
            }
            return
        }

        // Drops the replied notification and counts what is left in its stack.
        val result = withContext(coroutineDispatcherProvider.default) {
            DeleteTemplateNotificationCoroutine(notificationId, notificationStackWith, this@QuickReplyBroadcastReceiver)
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // Cancels by tag notificationId with id 0. For example, the tag "42" cancels the
        // notification posted with tag "42" and id 0.
        notificationManager.cancel(notificationId, 0)

        if (result == RESULT_NONE) {
            // Nothing left in the stack, so its summary goes as well.
            notificationManager.cancel("summary_$notificationStackWith", 0)
        }
    }
}
