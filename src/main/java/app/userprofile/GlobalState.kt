/*
 * View state carrying one GlobalCommand, printed as Global(command=...).
 */
package app.userprofile

import app.userprofile.GlobalCommand

data class GlobalState(val command: GlobalCommand) : ViewStateBase() {
  override fun toString(): String {
    return "Global(command=$command)"
  }
}
