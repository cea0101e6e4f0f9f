/*
 * Sends a share-thread event from a WorkManager job, reading the context, date, thread id and
 * package id from the input data. A Success result ends the work, and a Failure returns retry so
 * WorkManager runs it again later.
 */
package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.paging2.Failure
import app.paging2.Success
import app.analytics2.ShareThreadUseCase

class PostShareThreadWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    private val shareThreadUseCase: ShareThreadUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // This key is required: when it is absent, the cast of null to String throws.
        val ocularContextAsString =
            workerParameters.inputData.getString("ocular_context_as_string") as String
        // Missing longs fall back to 0, and packageId may be null.
        val eventDate = workerParameters.inputData.getLong("event_date", 0L)
        val threadId = workerParameters.inputData.getLong("thread_id", 0L)
        val packageId = workerParameters.inputData.getString("package_id")
        return when (val result =
            shareThreadUseCase.postShareEvent(
                ocularContextAsString = ocularContextAsString,
                eventDate = eventDate,
                threadId = threadId,
                packageId = packageId
            )) {
            is Success -> Result.success()
            is Failure -> Result.retry()
        }
    }

}
