/*
 * Marks a pinned thread hidden through hidePinnedThread with hidePinned true, then on Success
 * calls onPinnedThreadHidden on the main dispatcher and on Failure reports the error via
 * sendAction tagged HIDE_PINNED.
 */
package presentation.threadlist

import app.paging2.Failure
import app.paging2.Success
import app.thread.display.ThreadInfo
import kotlinx.coroutines.withContext

internal suspend inline fun ThreadListViewModel.hidePinnedHandler(dataHolder: ThreadInfo) {
    val threadId = dataHolder.threadId
    val result = hidePinnedThread.invoke(threadId = threadId, hidePinned = true)
    when (result) {
        is Success -> {
            withContext(coroutineDispatcherProvider.main) {
                onPinnedThreadHidden(dataHolder)
            }
        }
        is Failure -> {
            sendAction(
                modified = ThreadAction.HIDE_PINNED,
                result = result.value
            )
        }
    }
}
