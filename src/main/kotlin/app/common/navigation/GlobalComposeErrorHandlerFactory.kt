package app.common.navigation

import app.flow.Transformer
import com.pelnono.analytics.model.OcularAction
import cylelia.IconState

/** Builds a screen's [GlobalComposeErrorHandler] from the screen's own callbacks. */
class GlobalComposeErrorHandlerFactory {

    fun create(
        onErrorShown: () -> Unit,
        onRefreshClicked: () -> Unit,
        onBackClicked: () -> Unit,
        updateContent: suspend (Transformer) -> Unit,
        sendViewEvent: suspend (IconState) -> Unit,
        onSnackbarLoginButtonClicked: (OcularAction) -> Unit,
        onSnackbarActivateButtonClicked: () -> Unit,
    ): GlobalComposeErrorHandler = GlobalComposeErrorHandler(
        onErrorShown,
        onRefreshClicked,
        onBackClicked,
        updateContent,
        sendViewEvent,
        onSnackbarLoginButtonClicked,
        onSnackbarActivateButtonClicked,
    )
}
