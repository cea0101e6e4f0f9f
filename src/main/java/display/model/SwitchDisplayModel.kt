/*
 * Switch state: a formatted label and whether the switch is checked.
 */
package display.model

import app.display.FormattedText

data class SwitchDisplayModel(
  val label: FormattedText,
  val isChecked: Boolean
)
