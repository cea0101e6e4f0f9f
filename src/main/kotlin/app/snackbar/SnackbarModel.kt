package app.snackbar

import app.display.ActionButton
import app.display.ResourceReference

/**
 * A snackbar to show: its text, how long it stays (a Snackbar duration constant) and an optional
 * action button. Shown through views (app.display.ViewSnackbar) or Compose (ComposeSnackbar).
 */
abstract class SnackbarModel {
    abstract val text: ResourceReference
    abstract val duration: Int
    abstract val actionButton: ActionButton?
}
