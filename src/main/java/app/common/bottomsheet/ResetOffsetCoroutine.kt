package app.common.bottomsheet

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Snaps the offset animatable to [startOffset], springs it back to zero
 * and then clears the active index.
 */
class ResetOffsetCoroutine(
  private val state: FloatingMenuState,
  private val startOffset: Offset
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The snap places the item where the drag left it, so the spring starts from there and not
    // from a jump.
    state.offsetAnimatable.snapTo(startOffset)

    state.offsetAnimatable.animateTo(
      Offset.Zero,
      spring(stiffness = 400f, visibilityThreshold = Offset.VisibilityThreshold)
    )

    // The active index is cleared only after the spring has settled, so the item stays marked
    // during the animation.
    state.activeIndexState.value = null
  }
}
