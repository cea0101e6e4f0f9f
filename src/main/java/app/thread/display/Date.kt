/*
 * Validity text holding a date model, shown in the color it carries.
 */
package app.thread.display

import app.display.ColorSpec

data class Date(
    val value: app.display.DateDisplayModel,
    val color: ColorSpec
): ValidityText(){
    override fun displayColor(): ColorSpec {
        return color
    }

}
