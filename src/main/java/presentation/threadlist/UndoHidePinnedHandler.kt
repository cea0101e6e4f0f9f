/*
 * Reverses hiding of a pinned thread via hidePinnedThread with hidePinned false; success triggers
 * no local update, and a Failure goes to sendAction tagged UNDO_HIDE_PINNED.
 */
package presentation.threadlist

import app.paging2.Failure
import app.thread.display.ThreadInfo

internal suspend inline fun ThreadListViewModel.undoHidePinnedHandler(dataHolder: ThreadInfo) {
    val threadId = dataHolder.threadId
    val result = hidePinnedThread.invoke(
        threadId = threadId,
        hidePinned = false
    )
    if (result is Failure) {
        sendAction(
            modified = ThreadAction.UNDO_HIDE_PINNED,
            result = result.value
        )
    }
}
