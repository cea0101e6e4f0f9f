/*
 * Holds one reminder option row: its option, optional date, formatted text, selection flag and
 * thread id.
 */
package app.reminder.creation

import app.date.DateValue
import app.display.FormattedText
import reminder.ReminderOption

data class SelectableReminderOptionDisplayModel(
  val selected: Boolean,
  val reminderOption: ReminderOption,
  val reminderDate: DateValue?,
  val text: FormattedText,
  val threadId: Long,
)
