/*
 * Validity text built from formatted text; displayColor returns the color it was constructed with.
 */
package app.thread.display

import app.display.ColorSpec
import app.display.FormattedText

data class Text(
    val value: FormattedText,
    val color: ColorSpec
): ValidityText()
{
    override fun displayColor(): ColorSpec {
        return color
    }

}
