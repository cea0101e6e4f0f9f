package channels

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi
import javax.inject.Inject

/**
 * Repairs the app's notification channels when posting to one fails.
 */
class NotificationChannelHelper @Inject constructor() {

    companion object {
        /**
         * Takes the sound off [channel]: the last step after posting failed both with the user's
         * sound and with the default notification sound. The caller writes the channel back.
         */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        fun resetChannelSound(channel: NotificationChannel) {
            channel.setSound(null, null)
        }
    }
}
