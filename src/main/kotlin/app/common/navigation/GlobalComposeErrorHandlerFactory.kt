package app.common.navigation

import app.flow.ScreenState
import app.flow.Transformer
import com.pelnono.analytics.model.OcularAction

/** Builds a screen's [GlobalComposeErrorHandler] from the screen's own callbacks. */
class GlobalComposeErrorHandlerFactory {

    fun create(
        isLoadedState: (Transformer) -> Boolean,
        onRefreshClicked: () -> Unit,
        onBackClicked: () -> Unit,
        updateState: suspend (ScreenState) -> Unit,
        sendCommand: suspend (Command) -> Unit,
        onSnackbarLoginButtonClicked: (OcularAction) -> Unit,
        onSnackbarActivateButtonClicked: () -> Unit,
    ): GlobalComposeErrorHandler = GlobalComposeErrorHandler(
        isLoadedState,
        onRefreshClicked,
        onBackClicked,
        updateState,
        sendCommand,
        onSnackbarLoginButtonClicked,
        onSnackbarActivateButtonClicked,
    )
}
