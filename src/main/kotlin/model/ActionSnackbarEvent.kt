package model

import app.common.bottomsheet.MessageSnackbarVisual

/** A snackbar event whose [snackbar] carries an action to run when the user taps it. */
data class ActionSnackbarEvent(val snackbar: MessageSnackbarVisual) : SnackbarEvent
