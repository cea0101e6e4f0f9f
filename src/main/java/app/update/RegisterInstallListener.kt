/*
 * Creates the update manager, keeps it on the host, asks for the current update info and registers
 * the host's install listener.
 */
package app.update

import inappupdate.InAppUpdateDelegate
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class RegisterInstallListener(private val host: InAppUpdateDelegate) {

    operator fun invoke() {
        val appUpdateManager = AppUpdateManagerFactory.create(host.activity)
        // Stored first, because the last line reads the manager back from the host.
        host.appUpdateManager = appUpdateManager

        val task = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener(UpdateEventHandler(host, 1))

        host.appUpdateManager.registerListener(host.installListener)
    }
}
