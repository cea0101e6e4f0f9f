/*
 * Temperature value as formatted text, together with the color to show it in.
 */
package app.thread.display

import app.display.ColorSpec
import app.display.FormattedText

data class ThreadTemperatureDisplayModel(
    val text: FormattedText,
    val color: ColorSpec
)
