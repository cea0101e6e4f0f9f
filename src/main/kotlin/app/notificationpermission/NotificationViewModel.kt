package app.notificationpermission

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The notification-permission step of the privacy choices screen (app.consent.NotificationsPermissionFragment).
 * Written from its two callers (no body in the tree): continue asks for POST_NOTIFICATIONS where Android makes it a
 * runtime permission (API 33+) and it is not granted yet; the status is checked again when the request returns (or at
 * once when there is nothing to ask), and with that check the step is over, whatever the answer.
 */
class NotificationViewModel @Inject constructor(private val context: Context) : ViewModel() {

    /** Set when the system permission request is to be shown. */
    val permissionRequest = MutableLiveData<Unit>()

    /** Whether notifications are enabled, posted by [checkStatus]: the step's end. */
    val notificationsEnabled = MutableLiveData<Boolean>()

    fun onContinueClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            permissionRequest.value = Unit
        } else {
            checkStatus()
        }
    }

    fun checkStatus() {
        notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * The notifications permission sheet (notifications.ImageCache): the system request it asked
     * for was granted; the status is checked again (as when the step's own request returns).
     */
    fun onPermissionGrantedFromSettings() {
        checkStatus()
    }
}
