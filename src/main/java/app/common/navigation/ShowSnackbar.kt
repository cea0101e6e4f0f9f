/*
 * A Command whose only payload is a ViewSnackbar to show.
 */
package app.common.navigation

import app.display.ViewSnackbar

data class ShowSnackbar(val snackbar: ViewSnackbar) : Command()
