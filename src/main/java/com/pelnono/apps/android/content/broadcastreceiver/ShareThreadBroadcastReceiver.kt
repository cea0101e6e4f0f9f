/*
 * Turns a share broadcast into a one-time WorkManager job. It reads a thread id, an event time and
 * a context string from the extras. When the context string is present and the thread id is at
 * least 0, it enqueues PostShareThreadWorker with those values as input data, a connected-network
 * constraint, and exponential backoff starting at 30 minutes. A missing context string or a
 * negative id only logs a warning. A null bundle ends the call silently.
 */
package com.pelnono.apps.android.content.broadcastreceiver

import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import broadcast.BaseBroadcastReceiver
import com.pelnono.backroundjobs.worker.PostShareThreadWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.notification.schedule.WorkManagerHolder

class ShareThreadBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var shareThreadOcularContextScheduler: WorkManagerHolder

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val bundle = intent.extras
        if (bundle != null) {
            // Uses -1 when the extra is missing, which the check below rejects.
            val threadId = bundle.getLong("com.tippingcanoe.hukd:extra:thread_id", -1)
            val eventDate
                    = bundle.getLong("com.tippingcanoe.hukd:extra:event_date", System.currentTimeMillis())
            val ocularContextAsString =
                bundle.getString("com.tippingcanoe.hukd:extra:ocular_context_as_string")
            // Always null in this method, so the log prints null and the package_id entry holds
            // null.
            val packageIdOfContext: String? = null
            Logger.debug(
                LogCategory.LEGACY_KT,
                "ShareThreadBroadcastReceiver",
                "onReceive() package name = $packageIdOfContext",
                null
            )
            // Checked before the thread id. A broadcast missing both extras therefore only logs
            // this warning.
            if (ocularContextAsString == null) {
                Logger.warn(LogCategory.LEGACY_JAVA, "ShareThreadBroadcastReceiver", "onReceive() no OcularContext received")
                return
            }
            // A thread id of 0 passes and is enqueued, while -1, the missing-extra default, is
            // logged as invalid.
            if (threadId > -1) {
                val scheduler = shareThreadOcularContextScheduler
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // The worker input keys are shorter than the intent extra keys they are copied
                // from.
                val inputData = Data.Builder()
                    .putString("ocular_context_as_string", ocularContextAsString)
                    .putLong("event_date", eventDate)
                    .putLong("thread_id", threadId)
                    .putString("package_id", packageIdOfContext)
                    .build()
                // Posted once a connection is available, retried with exponential backoff.
                val request = OneTimeWorkRequest.Builder(PostShareThreadWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.MINUTES)
                    .build()
                // A plain enqueue with no unique name, so each broadcast adds a separate request.
                scheduler.workManager.enqueue(request)
            } else {
                Logger.warn(LogCategory.LEGACY_JAVA, "ShareThreadBroadcastReceiver", "onReceive() invalid threadId = $threadId")
            }
        }
    }
}
