package app.flow

import app.comment.model.Color2
import app.comment.model.CommentEvent
import app.comment.model.LoadedUserState
import app.comment.model.PepperTopAppBarDisplayModel
import app.compose.widgets.UiHelpers

/**
 * Snackbar and dialog default to LoadedUserState and Color2, which the methods below also use as
 * the "nothing shown" values.
 */
data class ScreenState(
    val topAppBar: PepperTopAppBarDisplayModel?,
    val snackbar: CommentEvent = LoadedUserState,
    val dialog: UiHelpers = Color2,
    val viewState: Transformer
) {

    constructor(
        topAppBar: PepperTopAppBarDisplayModel? = null,
        content: Transformer
    ) : this(
        topAppBar = topAppBar,
        viewState = content
    )

    /**
     * Both arguments default, so a call that names only one still resets the other to its empty
     * value.
     */
    fun copyWithSnackbarAndDialog(
        snackbar: CommentEvent = LoadedUserState,
        dialogDisplayModel: UiHelpers = Color2,
    ): ScreenState {
        return this.copy(
            snackbar = snackbar,
            dialog = dialogDisplayModel
        )
    }

    /**
     * Showing a dialog also clears any current snackbar, because the snackbar argument falls back
     * to its default.
     */
    fun showDialog(displayModel: UiHelpers): ScreenState {
        return copyWithSnackbarAndDialog(
            dialogDisplayModel = displayModel
        )
    }

    fun dismissDialog(): ScreenState {
        return copyWithSnackbarAndDialog(
            dialogDisplayModel = Color2
        )
    }

    /**
     * Only the snackbar now shown is dismissed; a stale dismiss for an older snackbar leaves the
     * state untouched.
     */
    fun dismissSnackbar(displayModel: CommentEvent): ScreenState {
        return if (snackbar != displayModel) {
            this
        } else {
            copyWithSnackbarAndDialog(
                snackbar = LoadedUserState,
                dialogDisplayModel = Color2
            )
        }
    }

    fun copyWithViewState(content: Transformer): ScreenState {
        return this.copy(
            viewState = content
        )
    }
}
