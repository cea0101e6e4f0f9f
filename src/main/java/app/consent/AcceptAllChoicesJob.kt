/*
 * Accepts every privacy choice in one pass. It builds a map with each UserPrivacyChoice set to
 * true, applies it as consent, and then validates. On success it launches the GDPR accept-all work
 * on the update use case's external scope and switches to the main thread for the landing step. On
 * failure it logs and stops.
 */
package app.consent

import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import app.privacy.model.UserPrivacyChoice
import app.threaddetail2.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A suspending task that accepts all privacy choices.
 *
 * @property viewModel the [UserZalleTorViewModel] to modify.
 */
class AcceptAllChoicesJob(
    private val viewModel: UserZalleTorViewModel
) {
    /**
     * Executes the task.
     */
    suspend fun run() {
        val allEnabledChoices = UserPrivacyChoice.entries.associateWith { true }

        viewModel.saveChoicesUseCase.applyConsent(allEnabledChoices)

        when (viewModel.validateChoicesUseCase.execute(Unit)) {
            is Success -> viewModel.updateChoicesUseCase.let {
                @Suppress("UNCHECKED_CAST")
                it.externalScope.launch(block = GdprAcceptAllSuspend(it, null) as suspend CoroutineScope.() -> Unit)
            }
            is Failure -> {
                Logger.log(
                    LogCategory.LEGACY_KT,
                    "UserZalleTorViewModel",
                    "onConsentGivenForAllZalleTor: could not validate user privacy choices"
                )
                // Returning here skips the main-thread landing step below.
                return
            }
        }

        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, LandingSuspend(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
