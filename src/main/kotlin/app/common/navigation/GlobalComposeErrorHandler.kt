package app.common.navigation

import app.flow.ScreenState
import app.flow.Transformer
import app.state.GlobalError
import com.pelnono.analytics.model.OcularAction
import cylelia.IconState

/**
 * Shows a global error on a Compose screen as the screen's content: the view state's own error
 * form, handed to [updateContent] (the screen puts it in a new ScreenState). The form's refresh
 * button runs [onRefreshClicked] and its back button [onBackClicked]; [onErrorShown] runs after
 * each error is shown. The screen's view events ([sendViewEvent]) and its snackbar login and
 * activate buttons are held here for the screen's error views.
 */
class GlobalComposeErrorHandler(
    val onErrorShown: () -> Unit,
    val onRefreshClicked: () -> Unit,
    val onBackClicked: () -> Unit,
    val updateContent: suspend (Transformer) -> Unit,
    val sendViewEvent: suspend (IconState) -> Unit,
    val onSnackbarLoginButtonClicked: (OcularAction) -> Unit,
    val onSnackbarActivateButtonClicked: () -> Unit,
) {

    /** Replaces the screen's content with its error form for [globalError]. */
    suspend fun handle(screenState: ScreenState, globalError: GlobalError) {
        val errorState = screenState.viewState.combine(globalError, onBackClicked, onRefreshClicked)
        updateContent(errorState as Transformer)
        onErrorShown()
    }
}
