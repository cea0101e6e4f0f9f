package com.pelnono.analytics.backgroundjob

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.flow3.AuthenticationActionListener
import app.paging2.AbstractTask
import app.paging2.Success

/**
 * Sends the analytics events saved on the device (AnalyticsEventSaver queues this work once a
 * connection is available). Batches are sent until none may remain; a failed batch asks
 * WorkManager for a retry with the backoff the request was built with.
 */
class AnalyticsEventTransmissionWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val sendSavedEventsUseCase: AuthenticationActionListener,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        var result: AbstractTask
        do {
            result = sendSavedEventsUseCase.sendSavedEvents(Unit)
        } while (result is Success && result.value == true)
        return if (result is Success) Result.success() else Result.retry()
    }
}
