package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.Success
import app.analytics2.SendPressedNotificationParams
import app.analytics2.ReportOpenNotificationUseCase

/**
 * Reports that a notification was opened, using a notification id and an event time from the input
 * data. Both values are required. If either is missing, the worker logs it under ANALYTICS and
 * returns failure, which stops the work for good. Otherwise the use case's Success ends the work
 * and Failure asks WorkManager to retry.
 */
class SendPressedNotificationOcularEventWorker(
    applicationContext: Context,
    private val workerParameters: WorkerParameters,
    private val reportOpenNotificationUseCase: ReportOpenNotificationUseCase
) : CoroutineWorker(applicationContext, workerParameters) {

    override suspend fun doWork(): Result {

        val notificationId =
            workerParameters.inputData.getString("arg:notification_id")
        if (notificationId == null) {
            Logger.log(
                LogCategory.ANALYTICS,
                "SendPressedNotificationOcularEventWorker",
                "missing required value for key NOTIFICATION_ID"
            )
            // Failure, unlike retry, is final, so missing input never reaches the use case.
            return Result.failure()
        }

        val eventDateMs =
            workerParameters.inputData.getLong(
                "arg:event_date_ms",
                0
            )
        // Because the default is 0, an event time actually stored as 0 is also treated as missing.
        if (eventDateMs == 0L) {
            Logger.log(
                LogCategory.ANALYTICS,
                "SendPressedNotificationOcularEventWorker",
                "missing required value for key EVENT_DATE_MS"
            )
            return Result.failure()
        }

        return when (reportOpenNotificationUseCase.reportEvent(
            SendPressedNotificationParams(notificationId, eventDateMs)
        ))
        {
            is Success -> Result.success()
            is Failure -> Result.retry()
        }
    }
}
