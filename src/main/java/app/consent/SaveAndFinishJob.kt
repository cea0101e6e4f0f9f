/*
 * Persists the choices gathered in selectedChoices. It syncs them through the update use case,
 * applies them as consent, and then maps each one to UserPrivacyChoiceParams for the save use
 * case. On success it moves on to the options permission step on the main thread; on failure it
 * only logs.
 */
package app.consent

import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.Success
import app.privacy.UserPrivacyChoiceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A suspending task that saves the selected choices and finishes.
 *
 * @property viewModel the [UserZalleTorViewModel] to modify.
 */
class SaveAndFinishJob(
    private val viewModel: UserZalleTorViewModel
) {
    /**
     * Executes the task.
     */
    suspend fun run() {
        syncChoicesCoroutine(viewModel.updateChoicesUseCase, viewModel.selectedChoices)

        viewModel.saveChoicesUseCase.applyConsent(viewModel.selectedChoices)

        // An empty selectedChoices map still calls execute, with an empty list.
        when (viewModel.mapChoicesUseCase.execute(viewModel.selectedChoices.map { (category, accepted) ->
            UserPrivacyChoiceParams(
                userPrivacyChoice = category,
                isAllowed = accepted
            )
        })) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, OptionsPermissionSuspend(viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
            is Failure -> Logger.log(
                LogCategory.LEGACY_KT,
                "UserZalleTorViewModel",
                "onSaveUserZalleTorAndFinish: could not validate user privacy choices",
            )
        }

    }
}
