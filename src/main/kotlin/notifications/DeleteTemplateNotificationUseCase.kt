package notifications

import app.database2.NotificationSourceDao
import app.model2.NotificationPayloadType
import javax.inject.Inject

/**
 * Deletes the stored payloads of dismissed or opened template notifications: the rows the dismiss and tap paths
 * (app.notifications.PayloadTask, by unique id) flagged NOTIFICATION_PAYLOAD to be deleted
 * (DeleteTemplateNotificationWorker's job).
 */
class DeleteTemplateNotificationUseCase @Inject constructor(
    private val notificationSourceDao: NotificationSourceDao,
) {
    // NotificationSourceDao.updateAll runs "DELETE FROM notification_payload WHERE ..._to_delete_flag = ?".
    fun execute() = notificationSourceDao.updateAll(NotificationPayloadType.NOTIFICATION_PAYLOAD)
}
