/*
 * Runs MarkUserActivityAsReadUseCase as a WorkManager job and returns success once execute
 * completes; its extra constructor parameter means a custom WorkerFactory must create it.
 */
package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import useractivity.MarkUserActivityAsReadUseCase

class MarkUserActivityAsReadWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val markUserActivityAsReadUseCase: MarkUserActivityAsReadUseCase
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            markUserActivityAsReadUseCase.execute()
            Result.success()
        }
    }
}
