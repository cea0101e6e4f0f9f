/*
 * Reads a notification id and a stack key from a broadcast's extras and hands each non-empty value
 * to its own injected PayloadTask. The two values are checked separately, so either task can run
 * without the other. When the intent has no extras at all, the receiver only logs a warning.
 */
package com.pelnono.apps.android.content.broadcastreceiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import broadcast.BaseBroadcastReceiver
import javax.inject.Inject
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.notifications.PayloadTask

open class AndroidTemplateNotificationCanceledBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var notificationIdTask: PayloadTask
    @Inject
    lateinit var stackWithTask: PayloadTask

    /**
     * Final, so subclasses of this open class keep this handling. super.onReceive runs first,
     * before either injected task is used.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val bundle = intent.extras
        if (bundle != null) {
            val notificationId = bundle.getString("com.tippingcanoe.hukd.extra:notification_id")
            Logger.log(LogCategory.LEGACY_JAVA, "ATemplateNotCanceledBR", "onReceive() notificationId = " + notificationId, null)
            // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one
            // are skipped alike.
            if (!TextUtils.isEmpty(notificationId)) {
                notificationIdTask.execute(notificationId)
            }
            val stackWith = bundle.getString("com.tippingcanoe.hukd.extra:notification_stack_with")
            Logger.log(LogCategory.LEGACY_JAVA, "ATemplateNotCanceledBR", "onReceive() stackWith = " + stackWith, null)
            if (!TextUtils.isEmpty(stackWith)) {
                stackWithTask.execute(stackWith)
            }
        } else {
            Logger.warn(LogCategory.LEGACY_JAVA, "ATemplateNotCanceledBR", "onReceive() intent.getExtras() is NULL.")
        }
    }
}
