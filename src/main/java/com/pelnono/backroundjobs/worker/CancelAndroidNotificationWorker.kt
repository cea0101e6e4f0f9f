package com.pelnono.backroundjobs.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification2.cancelNotifications
import kotlinx.coroutines.coroutineScope
import notification.AndroidNotificationManager
import notification.AndroidNotificationRepository
import app.analytics2.NotificationPayloadRepository

class CancelAndroidNotificationWorker(
    context: Context,
    private val workerParameters: WorkerParameters,
    internal val androidNotificationRepository:AndroidNotificationRepository,
    notificationPayloadRepository: NotificationPayloadRepository,
    internal val androidNotificationManager: AndroidNotificationManager
) : CoroutineWorker(context, workerParameters) {
    /**
     * coroutineScope keeps doWork suspended until every child coroutine launched by the
     * continuation is done. The value of cancelNotifications() becomes the work result.
     */
    override suspend fun doWork() = coroutineScope {
        cancelNotifications()
    }
}
