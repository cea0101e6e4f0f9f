package app.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.common.bottomsheet.ButtonContentLambda
import app.common.bottomsheet.FloatingMenuState

/**
 * One item of a grid whose items [state] lets the user drag: the item being dragged is raised by
 * [elevation] (8 when left out) above its neighbours and follows the drag, the one settling after a
 * drag follows the settle animation, the others animate to their new places. [content] is told
 * whether its item is the dragged one. Written as the compose compiler writes it (explicit
 * [composer], [changed] flags; [defaults] bit 8: no modifier, bit 0x10: no elevation), so that
 * [ButtonContentLambda] restarts it.
 */
fun DraggableGridItem(
    itemScope: LazyGridItemScope,
    state: FloatingMenuState,
    index: Int,
    shape: Shape,
    modifier: Modifier,
    elevation: Float?,
    content: Function3<Boolean, Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val group = composer.startRestartGroup(98234006)
    val itemModifier = if ((defaults and 8) != 0) Modifier else modifier
    val itemElevation = if ((defaults and 0x10) != 0) 8.0f else elevation
    val body: @Composable () -> Unit = {
        val isDragging = state.selectedIndex == index
        val placement = when {
            isDragging -> Modifier.zIndex(1.0f).graphicsLayer {
                val offset = if (state.alignment == 1) Offset.Zero else state.computeTargetOffset()
                translationX = offset.x
                translationY = offset.y
                shadowElevation = itemElevation ?: 0f
                this.shape = shape
            }
            state.activeIndexState.value == index -> Modifier.zIndex(1.0f).graphicsLayer {
                val offset = state.offsetAnimatable.value
                translationX = offset.x
                translationY = offset.y
            }
            else -> with(itemScope) { Modifier.animateItem() }
        }
        Box(itemModifier.then(placement), propagateMinConstraints = true) {
            content(isDragging, currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as Function2<Composer, Int, Unit>).invoke(group, 0)
    group.endRestartGroup()?.updateScope(
        ButtonContentLambda(itemScope, state, index, shape, modifier, elevation, content, changed, defaults)
    )
}
