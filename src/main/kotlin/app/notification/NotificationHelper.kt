package app.notification

import android.app.NotificationManager
import android.content.Context
import app.core2.NotificationChannelSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The system notification manager, and the set-up of the app's notification channels.
 */
class NotificationHelper(context: Context) {

    @JvmField
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        /**
         * Creates or updates every notification channel with the texts of the current locale
         * (API 26 and above; the caller checks the version).
         */
        @JvmStatic
        suspend fun doCreateNotificationChannels(context: Context) {
            coroutineScope {
                @Suppress("UNCHECKED_CAST")
                (NotificationChannelSetup(context, null) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
        }
    }
}
