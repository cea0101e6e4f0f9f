/*
 * Replays a DestinationFieldTypeParser.selectableItem call with the kind, enabled flag, click
 * handler, modifier and masks captured when it was built, for whichever Composer invokes it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package csat

import O3.DestinationFieldTypeParser
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

class ComposableFlagRenderer(
    private val kind: Int,
    private val enabled: Boolean,
    private val onClick: Function1<Int, Unit>,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
	public override fun invoke(composer: Composer, changed: Int) {
		// The captured flags are used and the changed argument of invoke is ignored; bit 0 is set
		// first, which Compose reads as a forced call.
		val updatedFlags = updateChangedFlags(this.changed or 1)
		DestinationFieldTypeParser.selectableItem(this.kind, this.enabled, this.onClick, this.modifier, composer, updatedFlags, this.defaultMask)
	}
}
