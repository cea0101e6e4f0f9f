/*
 * Background job that runs DeleteTemplateNotificationUseCase once and returns success; it never
 * returns retry or failure itself, so a thrown exception is its only failure path.
 */
package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import notifications.DeleteTemplateNotificationUseCase

class DeleteTemplateNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val deleteTemplateNotificationUseCase: DeleteTemplateNotificationUseCase,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            deleteTemplateNotificationUseCase.execute()
            Result.success()
        }
    }
}
