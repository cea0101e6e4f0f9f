/*
 * Emits onto the host's event channel a Global that wraps an indefinite snackbar reporting the
 * finished download. Its restart button runs CollectUpdateCommands, which emits
 * CompleteUpdateCommand so that UpdateEventHandler installs the update.
 */
package app.update

import inappupdate.InAppUpdateDelegate
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.tippingcanoe.hukd.R
import app.common.navigation.ShowSnackbar
import app.display.ActionButton
import app.display.ResourceId
import app.display.ViewSnackbar
import kotlinx.coroutines.launch

class ShowDownloadedSnackbar(private val host: InAppUpdateDelegate) {

    /**
     * It suspends, so PauseUpdateCheck and ResumeUpdateCheck call it from coroutines that they
     * launch.
     */
    suspend operator fun invoke() {
        // An indefinite snackbar with a restart button
        host.eventChannel.emit(
            Global(
                ShowSnackbar(
                    ViewSnackbar(
                        text = ResourceId(R.string.in_app_update_download_finished),
                        duration = Snackbar.LENGTH_INDEFINITE,
                        actionButton = ActionButton(
                            resource = ResourceId(R.string.in_app_update_restart_button),
                            onClick = {
                                host.activity.lifecycleScope.launch(host.dispatcherProvider.default) {
                                    // Each click runs this in its own coroutine, tied to the
                                    // activity's lifecycle and off the main dispatcher.
                                    CollectUpdateCommands(host)()
                                }
                            }
                        ),
                        elevation = R.dimen.deal_thread_detail_snackbar_elevation
                    )
                )
            )
        )
    }
}
