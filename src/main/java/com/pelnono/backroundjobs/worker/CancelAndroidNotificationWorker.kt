package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification2.CancelNotificationsContinuation
import kotlinx.coroutines.coroutineScope
import notification.AndroidNotificationManager
import notification.AndroidNotificationRepository
import usecase.NotificationPayloadRepository

class CancelAndroidNotificationWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    private val androidNotificationRepository:AndroidNotificationRepository,
    notificationPayloadRepository: NotificationPayloadRepository,
    private val androidNotificationManager: AndroidNotificationManager
) : CoroutineWorker(context, workerParameters) {
    /**
     * coroutineScope keeps doWork suspended until every child coroutine launched by the
     * continuation is done. The value of run() becomes the work result.
     */
    override suspend fun doWork() = coroutineScope {
        CancelNotificationsContinuation(di = this@CancelAndroidNotificationWorker).run()
    }
}
