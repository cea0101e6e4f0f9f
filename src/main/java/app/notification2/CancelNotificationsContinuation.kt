package app.notification2

import androidx.work.ListenableWorker.Result
import com.pelnono.backroundjobs.worker.CancelAndroidNotificationWorker

// Cancels every stored notification of the given push type and then deletes it from storage.
internal suspend fun CancelAndroidNotificationWorker.cancelNotifications(): Result {

    // Without a push type there is nothing to cancel, so the work still succeeds.
    val pushType = this.inputData.getString("arg:push_message_type")
        ?: return Result.success()

    val notificationList =
        this.androidNotificationRepository.getByPushMessageType(pushType)

    notificationList.forEach { notification ->
        this.androidNotificationManager.cancel(notification)

        // Deletion follows each cancel, so a failure midway leaves later entries stored.
        this.androidNotificationRepository.deleteByUniqueId(notification.uniqueId)
    }
    return Result.success()
}
