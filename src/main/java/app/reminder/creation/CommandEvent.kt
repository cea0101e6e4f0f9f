/*
 * Wraps a navigation Command so it can travel as a ReminderUiEvent.
 */
package app.reminder.creation

import app.common.navigation.Command

class CommandEvent(
  val command: Command,
) : ReminderUiEvent()
