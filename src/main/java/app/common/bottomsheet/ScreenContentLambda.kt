/*
 * Keeps the arguments of a row, an icon button or an animated-visibility block and replays the
 * matching call when invoked. The private constructor stores a kind tag, one callback, the
 * modifier, one boolean, two flag words and three untyped slots. Each public constructor fixes the
 * kind and its slot layout, and invoke casts the slots back in that layout.
 */
package app.common.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import compose.ButtonSupport
import app.compose.widgets.ComposeSupport
import icons.RowIcon
import kotlin.jvm.internal.Lambda
import model.RowDisplayModel
import uimodel.ItemState

class ScreenContentLambda private constructor(
    val kind: Int,
    val callback: Function<*>,
    val modifier: Modifier,
    val enabled: Boolean,
    val changed: Int,
    val changed2: Int,
    val first: Any,
    val second: Any,
    val third: Any,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 0: first is the row model, second the item state, third the row icon, and callback the
     * click handler.
     */
    constructor(
        model: RowDisplayModel,
        state: ItemState,
        modifier: Modifier,
        icon: RowIcon,
        enabled: Boolean,
        onClick: Function0<Unit>,
        changed: Int,
        changed2: Int,
    ) : this(0, onClick, modifier, enabled, changed, changed2, model, state, icon)

    /**
     * Kind 1: first holds the button colours, second the interaction source, and third the button
     * content.
     */
    constructor(
        onClick: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        colors: IconButtonColors,
        interactionSource: MutableInteractionSource,
        content: Function2<Composer, Int, Unit>,
        changed: Int,
        changed2: Int,
    ) : this(1, onClick, modifier, enabled, changed, changed2, colors, interactionSource, content)

    /**
     * Kind 2: visible is kept in the enabled field, enter, exit and label fill the three slots,
     * and callback holds the content that takes the visibility scope.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: Function3<Any?, Composer, Int, Unit>,
        changed: Int,
        changed2: Int,
    ) : this(2, content, modifier, visible, changed, changed2, enter, exit, label)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit on the stored flags marks the replayed call as forced. changed2
        // is passed unchanged.
        val composerChanged = updateChangedFlags(changed or 0x1)
        when (kind) {
            0 -> ComposeSupport.renderScreen(
                first as RowDisplayModel,
                second as ItemState,
                modifier,
                third as RowIcon,
                enabled,
                callback as Function0<Unit>,
                composer,
                composerChanged,
                changed2,
            )
            // The click handler is read from callback here too, so kinds 0 and 1 share that field,
            // while kind 2 stores its content there.
            1 -> ButtonSupport.iconButton(
                callback as Function0<Unit>,
                modifier,
                enabled,
                first as IconButtonColors,
                second as MutableInteractionSource,
                third as Function2<Composer, Int, Unit>,
                composer,
                composerChanged,
                changed2,
            )
            else -> AnimatedVisibility(
                enabled,
                modifier,
                first as EnterTransition,
                second as ExitTransition,
                third as String,
                callback as Function3<Any?, Composer, Int, Unit>,
                composer,
                composerChanged,
                changed2,
            )
        }
    }
}
