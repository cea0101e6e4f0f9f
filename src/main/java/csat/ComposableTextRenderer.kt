package csat

import O3.DestinationFieldTypeParser
import X.ComposeUtils
import X.Composer
import k0.Modifier

class ComposableTextRenderer(
    private val kind: Int,
    private val onSelect: Function1<Any?, Unit>,
    private val text: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
	public override fun invoke(composer: Composer, changed: Int) {
		// Setting bit 1 forces recomposition when this restart lambda runs again.
		val updatedFlags = ComposeUtils.updateChangedFlags(this.changed or 1)
		DestinationFieldTypeParser.optionItem(this.kind, this.onSelect, this.text, this.modifier, composer, updatedFlags, this.defaultMask)
	}
}
