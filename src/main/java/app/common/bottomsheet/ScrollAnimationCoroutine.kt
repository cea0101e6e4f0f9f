package app.common.bottomsheet

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the grid by every delta sent to the scroll channel of the floating menu.
 *
 * @param layoutInfo The grid to scroll
 */
class ScrollAnimationCoroutine(
  private val state: FloatingMenuState,
  private val layoutInfo: LazyGridState
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The loop never exits by itself; it ends only when its coroutine is cancelled.
    while (true) {
      val offsetDelta = state.scrollChannel.receive()
      // Each delta is applied in order, since the channel is rendezvous and each send waits for
      // this receive.
      layoutInfo.scrollBy(offsetDelta)
    }
  }
}
