package app.display

/** A snackbar button, under the name the thread detail state gives it. */
typealias SnackbarAction = ActionButton
