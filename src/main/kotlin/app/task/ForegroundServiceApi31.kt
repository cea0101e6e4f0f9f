package app.task

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.util.Log

/** startForeground from API 31 on, where the system may refuse it while the app is in the background. */
object ForegroundServiceApi31 {
    @JvmStatic
    fun startForeground(service: Service, id: Int, notification: Notification, foregroundServiceType: Int) {
        try {
            service.startForeground(id, notification, foregroundServiceType)
        } catch (e: ForegroundServiceStartNotAllowedException) {
            Log.w("ForegroundTask", "Unable to start foreground service", e)
        }
    }
}
