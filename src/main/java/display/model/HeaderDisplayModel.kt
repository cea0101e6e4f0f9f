/*
 * Header state pairing a formatted title with a formatted description.
 */
package display.model

import app.display.FormattedText

data class HeaderDisplayModel(
  val title: FormattedText,
  val description: FormattedText
)
