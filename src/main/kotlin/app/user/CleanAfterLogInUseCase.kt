package app.user

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.paging2.AbstractTask
import app.paging2.Success

/**
 * What goes once a user has signed in (through a confirmation screen of the sign-up and login flow):
 * the notifications shown before, which were not for this user (as app.bridge.CleanAfterLogOutBridge
 * takes them down after a log out).
 */
class CleanAfterLogInUseCase(private val context: Context) {

    /** Cleans up after [userId] signed in; Success(Unit). */
    suspend fun runCleanup(userId: Long): AbstractTask {
        NotificationManagerCompat.from(context).cancelAll()
        return Success(Unit)
    }
}
