/*
 * On API 26 and newer, it checks that the notification service is available and logs if it is not;
 * otherwise it creates the app's notification channels on the IO dispatcher. Below API 26 it does
 * nothing, because notification channels only exist from Android O.
 */
package app.startup

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.logging.LogCategory
import app.notifications.setupNotificationChannels
import app.threaddetail2.Logger
import com.pelnono.apps.android.app.PepperApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets up the notification channels on Android O and newer.
 */
internal suspend fun PepperApplication.notificationChannelSetup() {
    val context: Context = applicationContext
    val coroutineDispatcherProvider = coroutineDispatcherProvider
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The cast is to a nullable type, so a missing service gives null instead of a cast
        // exception.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager == null) {
            Logger.log(
                LogCategory.LEGACY_JAVA,
                tag = "AndroidNotificationSetup",
                msg = "NotificationManager is NULL."
            )
        } else {
            // The manager is only used for the null check; channel setup gets the context. The
            // call suspends until setup finishes and then resumes on the caller's context.
            withContext(Dispatchers.IO) {
                setupNotificationChannels(context)
            }
        }
    }
}
