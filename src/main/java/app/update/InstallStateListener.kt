package app.update

import inappupdate.InAppUpdateDelegate
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import kotlinx.coroutines.launch

/**
 * Announces a finished update download once the install state reports it.
 */
class InstallStateListener(val host: InAppUpdateDelegate) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        val activity = host.activity

        // 11: the update has been downloaded
        if (state.installStatus() == 11) {
            // The emit runs in the activity's lifecycle scope, so it is cancelled once the
            // activity is destroyed. Every other status is ignored.
            activity.lifecycleScope.launch(host.dispatcherProvider.default) {
                PauseUpdateCheck(host)()
            }
        }
    }
}
