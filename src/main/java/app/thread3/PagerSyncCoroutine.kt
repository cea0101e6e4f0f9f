/*
 * Copies the pager's current page into pageCounter for as long as the coroutine runs; snapshotFlow
 * emits only when the page changes.
 */
package app.thread3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun PagerSyncCoroutine(dimensionHolder: PagerState, pageCounter: MutableState<Int>) {
    snapshotFlow { dimensionHolder.currentPage }.collect { page ->
        pageCounter.value = page
    }
}
