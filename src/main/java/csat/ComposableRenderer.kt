/*
 * Replays one of two composable calls with the captured StateHolder, modifier and masks, using
 * whichever Composer invokes it. Both paths pass the captured changed flags with bit 0 set through
 * updateChangedFlags, and the changed argument of invoke is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package csat

import O3.DestinationFieldTypeParser
import X.StateHolder
import app.compose.widgets.ComposeSupport
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

class ComposableRenderer(
    private val content: StateHolder,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

	public override fun invoke(composer: Composer, changed: Int) {
		// Mode 0 renders DestinationFieldTypeParser.surveyContent; every other value, not only 1,
		// renders ComposeSupport.stateContent.
		when (mode) {
			0 -> {
				val updatedFlags = updateChangedFlags(this.changed or 1)
				DestinationFieldTypeParser.surveyContent(content, modifier, composer, updatedFlags, defaultMask)
			}
			else -> {
				val updatedFlags = updateChangedFlags(this.changed or 1)
				ComposeSupport.stateContent(content, modifier, composer, updatedFlags, defaultMask)
			}
		}
	}
}
