/*
 * Decides how the current global error reaches the screen. When errorHandler judges the error
 * state as not loaded and the error carries no action, the error becomes a fatal or a retryable
 * error state. A fatal error on a loaded state also becomes a fatal error state. Every other case
 * maps the error, together with the authenticator, to an action. That action is either sent as a
 * navigation command or turned into a new screen state with a high-priority overlay, and never
 * both.
 */
package app.common.navigation


import com.pelnono.analytics.model.OcularAction
import app.display.ChoiceDialogUiModel
import app.display.MessageDialogUiModel
import app.display.ShownChoiceDialogUiModel
import app.display.ShownMessageDialogUiModel
import app.display.toMessageUiModel
import app.flow.ScreenState
import app.flow.overlay.DialogOverlay
import app.flow.overlay.MessageOverlay
import app.flow.overlay.OverlayPriority
import app.state.GlobalError

import kotlinx.coroutines.CoroutineScope

class ScreenEffectHandler(
    private val errorHandler: GlobalComposeErrorHandler,
    private val account: ScreenState,
    private val globalError: GlobalError,
    private val authenticator: OcularAction
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val canLogin: Boolean = errorHandler.isLoadedState(account.errorState)
        val onBackClicked = errorHandler.onBackClicked
        val updateState = errorHandler.updateState
        val errorState = account.errorState
        // A loaded state whose error is not fatal falls through to the action mapping below
        // instead of being written as an error state.
        if (canLogin) {
            if (globalError.isFatal()) {
                updateState(account.withErrorState(errorState.withFatalError(globalError, onBackClicked)))
                return
            }
        } else if (!globalError.hasAction()) {
            // Without an action, a fatal error still takes precedence over the retryable form that
            // carries a refresh callback.
            if (globalError.isFatal()) {
                updateState(account.withErrorState(errorState.withFatalError(globalError, onBackClicked)))
                return
            }
            val onRefreshClicked = errorHandler.onRefreshClicked
            updateState(account.withErrorState(errorState.withError(globalError, onBackClicked, onRefreshClicked)))
            return
        }
        // Errors not shown as error state are mapped to a command or a new screen state
        val action = errorHandler.c.map(globalError, authenticator)
        // Most actions are wrapped in the matching command with the same fields. Dialogs and
        // messages produce a state update instead, as does any action with no branch.
        val outcome = when (action) {
            CloseAction -> SendCommand(Close)
            is LogoutAction -> SendCommand(Logout(action.message))
            OpenAppUpdateAction -> SendCommand(OpenAppUpdate)
            is OpenDestinationAction -> SendCommand(
                OpenDestination(action.destination, action.destinationSource, action.screenName, action.threadId)
            )
            OpenLoginAction -> SendCommand(OpenLogin)
            is OpenMssuAction -> SendCommand(OpenMssu(action.ocularContext))
            OpenSettingsAction -> SendCommand(OpenSettings)
            is OpenUrlAction -> SendCommand(OpenUrl(action.url, action.openInCustomTabs))
            is ShowDialogAction -> {
                // Each dialog model is copied into its shown form field by field, with true added
                // as the last argument.
                val dialog = when (val source = action.dialog) {
                    is MessageDialogUiModel ->
                        ShownMessageDialogUiModel(source.title, source.message, source.image, source.actions, true)
                    is ChoiceDialogUiModel ->
                        ShownChoiceDialogUiModel(source.title, source.message, source.image, source.actions, true)
                }
                UpdateState(account.withOverlay(DialogOverlay(dialog), OverlayPriority.HIGH))
            }
            is ShowMessageAction -> {
                val message = toMessageUiModel(action.content)
                UpdateState(account.withOverlay(MessageOverlay(message), OverlayPriority.HIGH))
            }
            is StartCopyAction -> SendCommand(StartCopy(action.text))
            else -> UpdateState(account)
        }
        // A command is sent and the method returns, so the screen state is not updated for it.
        if (outcome is SendCommand) {
            errorHandler.sendCommand(outcome.command)
            return
        }
        // Actions with no matching branch resend the unchanged account through updateState.
        if (outcome is UpdateState) {
            val newState = outcome.state as ScreenState
            updateState(newState)
        }
    }
}
