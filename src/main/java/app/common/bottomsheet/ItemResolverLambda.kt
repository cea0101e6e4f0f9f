/*
 * Replays one of three item composables for an ItemDisplayModel and modifier, chosen by kind:
 * renderItem, renderItemAlt or a header row. The public constructor without a kind fixes it to 2,
 * and the other takes the kind from the caller.
 */
package app.common.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.widgets.ComposeSupport
import kotlin.jvm.internal.Lambda
import model.ItemDisplayModel
import rows.HeaderRows
import uimodel.ResourceText

class ItemResolverLambda private constructor(
    val kind: Int,
    val changed: Int,
    val defaults: Int,
    val state: ItemDisplayModel,
    val modifier: Modifier,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(changed: Int, defaults: Int, state: ItemDisplayModel, modifier: Modifier) :
        this(2, changed, defaults, state, modifier)

    constructor(state: ItemDisplayModel, modifier: Modifier, changed: Int, defaults: Int, kind: Int) :
        this(kind, changed, defaults, state, modifier)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> ComposeSupport.renderItem(state, modifier, composer, updateChangedFlags(changed or 0x1), defaults)
            1 -> ComposeSupport.renderItemAlt(state, modifier, composer, updateChangedFlags(changed or 0x1), defaults)
            else -> {
                // For kind 2 the stored ints are not flags, so the skip test reads the incoming
                // changedFlags. With 0x2 the masked value is 0x2, and a skipping composer keeps
                // its last output. With 0x3 it is 0x3, and the header is redrawn.
                if (changedFlags and 0xb == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // For this kind the two ints hold the header's text resources.
                HeaderRows.headerRow(ResourceText(changed), ResourceText(defaults), state, modifier, false, composer, 0, 16)
            }
        }
    }
}
