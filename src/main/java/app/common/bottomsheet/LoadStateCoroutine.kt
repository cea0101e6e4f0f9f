package app.common.bottomsheet

import A0.L_2
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input block that drives the floating menu state from long-press drag gestures.
 */
class LoadStateCoroutine(
  private val state: FloatingMenuState
) : suspend (PointerInputScope) -> Unit {

  /**
   * Suspends for as long as the pointer input block stays active and restarts gesture detection
   * after each drag.
   */
  override suspend fun invoke(scope: PointerInputScope) {
    scope.detectDragGesturesAfterLongPress(
      onDragStart = L_2(state, 6),
      onDragEnd = ResetLambda(state, 0),
      onDragCancel = ResetLambda(state, 1),
      onDrag = DragOffsetLambda(state, 0),
    )
  }
}
