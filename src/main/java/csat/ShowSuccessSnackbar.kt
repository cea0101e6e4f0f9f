/*
 * Wraps a ShowSnackbar command as an Item, compared by that command.
 */
package csat

import app.common.navigation.ShowSnackbar

class ShowSuccessSnackbar(val snackbarCommand: ShowSnackbar) : Item() {

  override fun toString(): String {
    return "ShowSuccessSnackbar(snackbarCommand=$snackbarCommand)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShowSuccessSnackbar) return false

    if (snackbarCommand != other.snackbarCommand) return false

    return true
  }

  /**
   * Hash comes from the command's snackbar field, while equals compares whole commands.
   */
  override fun hashCode(): Int {
    return snackbarCommand.snackbar.hashCode()
  }
}
