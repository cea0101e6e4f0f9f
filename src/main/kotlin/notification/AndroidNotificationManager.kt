package notification

import androidx.core.app.NotificationManagerCompat
import app.notification2.AndroidNotification
import javax.inject.Inject

/**
 * Removes posted system notifications. A template notification is posted under its unique id as
 * tag, and its stack's summary under "summary_" and the stack key (TemplateNotificationDisplayer).
 */
class AndroidNotificationManager @Inject constructor(
    private val notificationManager: NotificationManagerCompat,
) {
    internal fun cancel(notification: AndroidNotification) {
        notificationManager.cancel(notification.uniqueId, 0)
        notificationManager.cancel("summary_${notification.stackWith}", 0)
    }
}
