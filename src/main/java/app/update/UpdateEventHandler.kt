/*
 * Acts as a callback whose handling depends on kind. With 0, the input is an UpdateCommand: a
 * Global's command goes to the host's command binding, and CompleteUpdateCommand installs the
 * downloaded update. With 1, the input is AppUpdateInfo, which may start a flexible update. With
 * any other kind, the input is AppUpdateInfo, and a downloaded status shows the snackbar.
 */
package app.update

import inappupdate.InAppUpdateDelegate
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.launch

class UpdateEventHandler(
    val host: InAppUpdateDelegate,
    val kind: Int
) : (Any) -> Unit {

    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                // A wrong input type throws ClassCastException, so kind must match what the caller
                // passes.
                val command = input as UpdateCommand
                when (command) {
                    is Global -> {
                        host.commandBinding.handleCommand(command.command)
                    }
                    is CompleteUpdateCommand -> {
                        // Stop listening for install states, then install the downloaded update
                        host.appUpdateManager.unregisterListener(host.installListener)
                        host.appUpdateManager.completeUpdate()
                    }
                    else -> {
                        // NOOP
                    }
                }
            }
            1 -> {
                val updateInfo = input as AppUpdateInfo

                if (updateInfo.updateAvailability() == 2) {
                    // A null staleness becomes -1 and fails the check below. For example, 3 days
                    // stale is skipped, while 7 days with flexible allowed starts the flow.
                    val updateDays = updateInfo.clientVersionStalenessDays() ?: -1

                    // Start a flexible update once the installed version is at least five days stale
                    if (updateDays >= 5 && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // 153 is passed on as the request code for the flow's activity result.
                        host.appUpdateManager.startUpdateFlowForResult(
                            updateInfo,
                            AppUpdateType.FLEXIBLE,
                            host.activity,
                            153
                        )
                    }
                }
            }
            else -> {
                val state = input as AppUpdateInfo
                // 11: the update has already been downloaded
                if (state.installStatus() == 11) {
                    val activity = host.activity
                    activity.lifecycleScope.launch(host.dispatcherProvider.default) {
                        ResumeUpdateCheck(host)()
                    }
                }
            }
        }
    }
}
