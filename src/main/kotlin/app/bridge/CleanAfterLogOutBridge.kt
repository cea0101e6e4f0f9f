package app.bridge

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app side of the clean-up after a log out (CleanAfterLogInBridge's counterpart): the
 * notifications shown for the user who left are taken down, as the app's own reset of the user's
 * data does.
 */
class CleanAfterLogOutBridge(private val context: Context) {

    fun clean() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
