/*
 * Packs the arguments of one DraggableGridItem call into a (Composer, Int) function, so the
 * composer can replay that call whenever the item's scope is recomposed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.common.bottomsheet

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.content.DraggableGridItem

/**
 * Recomposes the draggable grid item with the arguments it was first composed with.
 */
class ButtonContentLambda(
  private val itemScope: LazyGridItemScope,
  private val state: FloatingMenuState,
  private val index: Int,
  private val shape: Shape,
  private val modifier: Modifier,
  private val elevation: Float?,
  private val content: Function3<Boolean, Composer, Int, Unit>,
  private val changed: Int,
  private val defaults: Int
) : (Composer, Int) -> Unit {

  /**
   * The Int the composer passes in is ignored. The stored changed mask is sent in its place.
   */
  override fun invoke(composer: Composer, ignored: Int) {
    // `changed or 1` sets bit 0 of the mask, which Compose reads as a forced recomposition.
    // `updateChangedFlags` then adjusts the mask before the replayed call.
    DraggableGridItem(
      itemScope,
      state,
      index,
      shape,
      modifier,
      elevation,
      content,
      composer,
      updateChangedFlags(changed or 1),
      defaults
    )
  }
}
