/*
 * Launches a coroutine on the activity's lifecycle scope and default dispatcher that shows the
 * update-downloaded snackbar, so callers need not suspend.
 */
package app.update

import inappupdate.InAppUpdateDelegate
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PauseUpdateCheck(private val host: InAppUpdateDelegate) {

    operator fun invoke() {
        val myContext = host.activity

        myContext.lifecycleScope.launch(host.dispatcherProvider.default) {
            ShowDownloadedSnackbar(host)()
        }
    }
}
