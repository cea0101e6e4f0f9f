package permissions

import android.Manifest
import android.app.AlarmManager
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

/** The app may not schedule exact alarms (Android 12+ setting), so a reminder would not fire on time. */
object ExactAlarmPermissionMissing : GlobalError

/**
 * Checks that a reminder can reach the user: from Android 12 the app needs the exact alarm permission (the
 * manifest's SCHEDULE_EXACT_ALARM, granted in the system settings), from Android 13 the notification permission.
 * Success(Unit) when both hold, else Failure with the one missing.
 */
class ReminderPermissionsChecker(private val context: Context) {

    fun checkPermissions(): AbstractTask =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Failure(NotificationPermissionMissing)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.getSystemService(context, AlarmManager::class.java)?.canScheduleExactAlarms() != true
        ) {
            Failure(ExactAlarmPermissionMissing)
        } else {
            Success(Unit)
        }

    /** The name the reminder sheet calls it by. */
    fun check(): AbstractTask = checkPermissions()
}
