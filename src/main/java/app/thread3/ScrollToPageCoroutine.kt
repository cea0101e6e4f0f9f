/*
 * Scrolls the row to the chip before the current page, 75 px in: page 4 gives item 3 at 75, and
 * page 0 gives item 0 at 0.
 */
package app.thread3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.math.max

suspend fun ScrollToPageCoroutine(pagerState: LazyListState, pageCounter: MutableState<Int>) {
    val scrollIndex = max(0,pageCounter.value-1)
    val scrollOffset = if (pageCounter.value>0) 75 else 0
    pagerState.animateScrollToItem(scrollIndex,scrollOffset)
}
