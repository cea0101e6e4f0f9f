/*
 * Immutable screen state combining top app bar, snackbar, dialog sheet and view state; each method
 * returns a changed copy, so callers must keep the returned value.
 */
package app.flow

import app.comment.model.NoDialog
import app.comment.model.CommentEvent
import app.comment.model.NoSnackbar
import app.comment.model.PepperTopAppBarDisplayModel
import app.common.navigation.SheetContent

/**
 * Snackbar and dialog default to NoSnackbar and NoDialog, which the methods below also use as
 * the "nothing shown" values.
 */
data class ScreenState(
    val topAppBar: PepperTopAppBarDisplayModel?,
    val snackbar: CommentEvent = NoSnackbar,
    val dialog: SheetContent = NoDialog,
    val viewState: Transformer
) {

    /**
     * Builds a state from content alone, with no top app bar, snackbar or dialog.
     */
    constructor(
        topAppBar: PepperTopAppBarDisplayModel? = null,
        content: Transformer
    ) : this(
        topAppBar = topAppBar,
        viewState = content
    )

    /**
     * Omitted arguments reset to the empty values, so showDialog and dismissDialog also clear any
     * current snackbar.
     */
    fun copyWithSnackbarAndDialog(
        snackbar: CommentEvent = NoSnackbar,
        dialogDisplayModel: SheetContent = NoDialog,
    ): ScreenState {
        return this.copy(
            snackbar = snackbar,
            dialog = dialogDisplayModel
        )
    }

    fun showDialog(displayModel: SheetContent): ScreenState {
        return copyWithSnackbarAndDialog(
            dialogDisplayModel = displayModel
        )
    }

    fun dismissDialog(): ScreenState {
        return copyWithSnackbarAndDialog(
            dialogDisplayModel = NoDialog
        )
    }

    /**
     * Acts only when the event equals the current snackbar, so dismissing an older event leaves a
     * newer one shown; a match also clears the dialog.
     */
    fun dismissSnackbar(displayModel: CommentEvent): ScreenState {
        return if (snackbar != displayModel) {
            this
        } else {
            copyWithSnackbarAndDialog(
                snackbar = NoSnackbar,
                dialogDisplayModel = NoDialog
            )
        }
    }

    fun withViewState(content: Transformer): ScreenState {
        return this.copy(
            viewState = content
        )
    }
}
