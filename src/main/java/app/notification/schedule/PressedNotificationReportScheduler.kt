/*
 * Schedules a one-time background job that reports a pressed notification. The notification id and
 * event time go to SendPressedNotificationOcularEventWorker as input data. Each notification id
 * gets its own unique work name, so requests for different notifications queue independently.
 */
package app.notification.schedule

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.pelnono.backroundjobs.worker.SendPressedNotificationOcularEventWorker

import javax.inject.Inject

class PressedNotificationReportScheduler @Inject constructor(val workManager: WorkManager) {
    fun scheduleReport(eventDateMs: Long, notificationId: String) {

        // These key strings are the only link between the values passed here and the worker's
        // input lookup, so both sides must use the same keys.
        val reportRequestInputData: Data = workDataOf(
            "arg:notification_id" to notificationId,
            "arg:event_date_ms" to eventDateMs
        )


        val reportRequest = OneTimeWorkRequestBuilder<SendPressedNotificationOcularEventWorker>()
            .addTag("PressedNotificationOcularReportScheduler")
            .setInputData(reportRequestInputData)
            .build()

        val workerName = "PressedNotificationOcularReportWorkerName:$notificationId"

        // REPLACE cancels any pending request under the same name before enqueuing this one, so a
        // repeated press of one notification leaves only the newest report queued.
        workManager.enqueueUniqueWork(
            workerName,
            ExistingWorkPolicy.REPLACE,
            reportRequest
        )
    }
}
