package app.consent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A suspending task that stores the consent flag and then continues on the main thread.
 *
 * @property viewModel the [UserZalleTorViewModel] to modify.
 */
class SetConsentFlagJob(
    private val viewModel: UserZalleTorViewModel
) {
    /**
     * Executes the task.
     */
    suspend fun run() {
        // The flag is stored before switching threads, so the main-thread step runs after it is
        // set.
        viewModel.consentFlow(true)
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, NotificationPermissionSuspend(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
