/*
 * Does the same as PauseUpdateCheck: launches a coroutine on the activity's lifecycle scope that
 * shows the update-downloaded snackbar.
 */
package app.update

import inappupdate.InAppUpdateDelegate
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ResumeUpdateCheck(private val host: InAppUpdateDelegate) {

    operator fun invoke() {
        val myContext = host.activity

        myContext.lifecycleScope.launch(host.dispatcherProvider.default) {
            ShowDownloadedSnackbar(host)()
        }
    }
}
