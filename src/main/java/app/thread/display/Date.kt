package app.thread.display

import app.display.ColorSpec
import app.dispatch.Converters

data class Date(
    val value: app.display.DateDisplayModel,
    val color: ColorSpec
): Converters(){
    /**
     * A validity status given as a date, shown with its own color.
     */
    override fun displayColor(): ColorSpec {
        return color
    }

}
