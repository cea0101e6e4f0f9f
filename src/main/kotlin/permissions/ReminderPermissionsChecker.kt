package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError

/** The app may not post notifications, so a reminder could not be shown. */
object NotificationPermissionMissing : GlobalError

/**
 * Checks that a reminder can reach the user: from Android 13 the app needs the notification permission.
 * Success(Unit) when it may, Failure(NotificationPermissionMissing) when not.
 */
class ReminderPermissionsChecker(private val context: Context) {

    fun checkPermissions(): AbstractTask =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Failure(NotificationPermissionMissing)
        } else {
            Success(Unit)
        }

    /** The name the reminder sheet calls it by. */
    fun check(): AbstractTask = checkPermissions()
}
