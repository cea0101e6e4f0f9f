/*
 * Runs DeleteTemplateNotificationStackUseCase once as a WorkManager job and reports success when
 * it returns; an exception from execute propagates out of doWork, which marks the work as failed.
 */
package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import notifications.DeleteTemplateNotificationStackUseCase

class DeleteTemplateNotificationStackWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val deleteTemplateNotificationStackUseCase: DeleteTemplateNotificationStackUseCase,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            deleteTemplateNotificationStackUseCase.execute()
            Result.success()
        }
    }
}
