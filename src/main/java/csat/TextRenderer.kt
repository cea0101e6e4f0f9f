/*
 * Draws the captured label as text in one of three ways chosen by mode; the scope argument is not
 * used.
 */
package csat

import E6.TextUnits
import N0.TextCase
import Q.TextComposables
import Q.ThemeColors
import Q.ThemeLocals
import U0.Locales
import V.TextContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

public class TextRenderer(private val label: String, private val mode: Int) : Function3<Any?, Composer, Int, Unit> {
	public override fun invoke(scope: Any?, composer: Composer, changed: Int) {
		when (mode) {
			0 -> {
				// Mode 0 has no skip check, so it composes on every call. It capitalizes the label
				// with the current primary locale and draws it in the theme's text color at 14 sp.
				val modifier = androidx.compose.foundation.layout.a_2.h(Modifier, 16)
				val color = (composer.consume(ThemeLocals.colors) as ThemeColors).textColor()
				val locale = Locales.defaults.current().primary()
				TextComposables.text(
					TextCase.capitalize(label, locale), modifier, color, TextUnits.sp(14), null, null, null, 0L, null, null,
					0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056
				)
			}
			1 -> {
				// Mode 1 skips only when bits 0 and 6 of changed are clear, bit 4 is set and the
				// composer is skipping; the other branch drops the bit-6 test.
				if ((changed and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					TextComposables.text(
						label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
						0, 131070
					)
				}
			}
			else -> {
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					TextContent.text(
						label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
						0, 131070
					)
				}
			}
		}
	}
}
