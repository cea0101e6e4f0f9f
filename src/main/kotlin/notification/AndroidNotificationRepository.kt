package notification

import app.database2.AndroidTemplateNotificationDao
import app.notification2.AndroidNotification
import javax.inject.Inject

/**
 * The template notifications stored for the system notifications the app has posted.
 */
class AndroidNotificationRepository @Inject constructor(
    private val androidTemplateNotificationDao: AndroidTemplateNotificationDao,
) {
    internal fun getByPushMessageType(pushMessageType: String): List<AndroidNotification> =
        androidTemplateNotificationDao.getByPushMessageType(pushMessageType)
            .map { AndroidNotification(it.uniqueId, it.stackWith) }

    fun deleteByUniqueId(uniqueId: String) {
        androidTemplateNotificationDao.deleteByUniqueId(uniqueId)
    }
}
