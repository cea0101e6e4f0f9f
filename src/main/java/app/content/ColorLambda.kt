/*
 * Picks one of four colors from a color set, based on the enabled flag, the focused flag and a
 * state read from the interaction source, and returns it as a ColorValue. Mode 0 reads a
 * FieldColors and takes an InputPhase from the first argument. Any other mode reads a WidgetColors
 * and ignores the first argument. Both paths open two composer groups and query
 * InteractionStates.focusedState. They then pass the chosen color through
 * SharedHelpers.rememberValue and close the groups in reverse order before returning the value
 * read back.
 */
package app.content

import app.graphics.ColorValue
import app.interaction.InteractionTracker
import app.threaddetail2.InteractionStates
import app.ui.support.SharedHelpers
import app.ui.support.UiComposer
import app.widget.WidgetColors
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ColorLambda(
    val state: Any?,
    val enabled: Boolean,
    val focused: Boolean,
    val interactionSource: InteractionTracker,
    val mode: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * p2 must be a UiComposer in every mode, and p3 is never read. The order of the checks sets
     * the priority: disabled comes before focused, which comes before the interaction state.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val phase = p1 as InputPhase
                val composer = p2 as UiComposer
                composer.startGroup(697243846)
                // In the UnfocusedEmpty phase the focused flag is ignored, so an enabled field in
                // that phase falls through to the interaction state.
                val highlighted = if (phase == InputPhase.UnfocusedEmpty) false else focused
                val colors = state as FieldColors
                composer.startGroup(727091888)
                val pressed = InteractionStates.focusedState(interactionSource, composer, 0)
                val color = if (!enabled) {
                    colors.disabledColor
                } else if (highlighted) {
                    colors.errorColor
                } else if (pressed.value as Boolean) {
                    colors.focusedColor
                } else {
                    colors.unfocusedColor
                }
                val g1 = SharedHelpers.rememberValue(ColorValue(color), composer)
                composer.endGroup(false)
                val value = (g1.value as ColorValue).value
                composer.endGroup(false)
                return ColorValue(value)
            }

            else -> {
                val composer = p2 as UiComposer
                composer.startGroup(-502832279)
                val colors = state as WidgetColors
                composer.startGroup(1167161306)
                val pressed = InteractionStates.focusedState(interactionSource, composer, 0)
                val color = if (!enabled) {
                    colors.disabledColor
                } else if (focused) {
                    colors.errorColor
                } else if (pressed.value as Boolean) {
                    colors.focusedColor
                } else {
                    colors.unfocusedColor
                }
                val g1 = SharedHelpers.rememberValue(ColorValue(color), composer)
                composer.endGroup(false)
                val value = (g1.value as ColorValue).value
                composer.endGroup(false)
                return ColorValue(value)
            }
        }
    }
}
