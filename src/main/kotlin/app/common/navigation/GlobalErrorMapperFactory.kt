package app.common.navigation

import androidx.annotation.DimenRes
import com.pelnono.analytics.model.OcularAction
import errors.GlobalErrorMapper

/** Builds, for a screen, the mapper that turns a global error into the action the screen takes. */
class GlobalErrorMapperFactory {

    /** The screen's mapper: its snackbar log-in and activate buttons call these back. */
    fun create(
        onSnackbarLoginButtonClicked: (OcularAction) -> Unit,
        onSnackbarActivateButtonClicked: () -> Unit,
        @DimenRes snackbarElevation: Int? = null,
    ): GlobalErrorMapper = GlobalErrorMapper(onSnackbarLoginButtonClicked, onSnackbarActivateButtonClicked, snackbarElevation)
}
