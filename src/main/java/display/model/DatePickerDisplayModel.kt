/*
 * Date picker state: label and placeholder text, an optional text value, date and time of day,
 * plus an error flag and optional error text.
 */
package display.model

import app.display.FormattedText
import date.DateValue
import app.time.TimeOfDay

data class DatePickerDisplayModel(
  val label: FormattedText,
  val placeholder: FormattedText,
  val enabled: Boolean = true,
  val value: String?,
  val date: DateValue?,
  val timeOfDay: TimeOfDay?,
  val isError: Boolean = false,
  val errorText: FormattedText? = null
)
