package app.common.navigation

import app.comment.model.SnackbarValue
import app.display.ActionButton
import app.display.ComposeSnackbar
import app.display.ResourceId
import app.flow.ScreenState
import app.flow.Transformer
import app.state.AccountNotAuthenticated
import app.state.AuthenticationRequired
import app.state.GlobalError
import app.state.NetworkError
import com.pelnono.analytics.model.OcularAction
import com.tippingcanoe.hukd.R

/**
 * Shows a global error on a Compose screen. While the screen has nothing loaded
 * ([isLoadedState] is false for its view state), the error takes the whole screen, as the view
 * state's error form with back and refresh buttons; over loaded content it is a snackbar, with a
 * login button when the error asks the user to sign in.
 */
class GlobalComposeErrorHandler(
    val isLoadedState: (Transformer) -> Boolean,
    val onRefreshClicked: () -> Unit,
    val onBackClicked: () -> Unit,
    val updateState: suspend (ScreenState) -> Unit,
    val sendCommand: suspend (Command) -> Unit,
    val onSnackbarLoginButtonClicked: (OcularAction) -> Unit,
    val onSnackbarActivateButtonClicked: () -> Unit,
) {

    /** [action] is what the user tried; the login button hands it on, so it can be resumed. */
    suspend fun handle(screenState: ScreenState, globalError: GlobalError, action: OcularAction? = null) {
        val viewState = screenState.viewState
        if (!isLoadedState(viewState)) {
            val errorState = viewState.combine(globalError, onBackClicked, onRefreshClicked) as Transformer
            updateState(screenState.withViewState(errorState))
            return
        }
        val needsLogin = globalError == AuthenticationRequired || globalError == AccountNotAuthenticated
        if (needsLogin && action == null) {
            sendCommand(OpenLogin)
            return
        }
        val snackbar = if (needsLogin) {
            ComposeSnackbar(
                text = ResourceId(R.string.snackbar_login_required),
                actionButton = ActionButton(ResourceId(R.string.snackbar_action_login)) {
                    onSnackbarLoginButtonClicked(action!!)
                },
            )
        } else {
            val text = if (globalError == NetworkError) R.string.empty_title_network_error else R.string.empty_title_error
            ComposeSnackbar(text = ResourceId(text))
        }
        updateState(screenState.copyWithSnackbarAndDialog(snackbar = SnackbarValue(snackbar), dialogDisplayModel = screenState.dialog))
    }
}
