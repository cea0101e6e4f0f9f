/*
 * Carries a Command as a ReminderEvent, printed as Global(globalCommand=...).
 */
package app.reminder.creation

import app.common.navigation.Command

data class GlobalCommandEvent(
  val globalCommand: Command,
) : ReminderEvent() {
  override fun toString(): String = "Global(globalCommand=$globalCommand)"
}
