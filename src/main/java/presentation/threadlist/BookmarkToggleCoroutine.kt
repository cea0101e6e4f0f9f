/*
 * Toggles a thread's saved state from the list. A per-thread guard in hiddenThreadIds rejects
 * repeat taps while a request runs. A FromList payload is built with an analytics context, then
 * either the add or the remove use case is called, depending on item.isSaved. Failures go to
 * sendAction. A successful removal may track the deleted reminder and, in the saved-threads list,
 * passes a flipped copy of the item to applySavedThreadRemoval on the main dispatcher.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo
import app.thread.display.DataHolder
import app.thread.display.LinkThreadItem
import app.thread.display.TextThreadItem
import app.auth.flow.FromList
import app.paging2.Success
import app.paging2.Failure
import app.criteria.toCriteriaFilter
import app.threaddetail2.Logger
import app.log.source.LogSource
import app.reminder.ReminderKey
import app.thread.mapping.toDomainThreadType
import app.thread.model.UserType
import app.ui.toPixelsContext
import kotlinx.coroutines.withContext

internal suspend fun ThreadListViewModel.bookmarkToggle(item: DataHolder) {
    // The caller must pass a ThreadInfo; any other DataHolder makes this cast throw before the
    // guard is touched.
    val thread = item as ThreadInfo
    val threadId = thread.id
    // A bookmark request for this thread is still running, so the tap is ignored
    if (hiddenThreadIds.contains(threadId)) {
        Logger.log(
            LogSource.LEGACY_KT,
            "ThreadListViewModel",
            "onBookmarkButtonClicked(): call ignored, a call is already in flight for thread ${thread.id}",
            null
        )
        return
    }
    // Marks the thread busy; the mark is cleared at the end of the function after either branch.
    hiddenThreadIds.add(threadId)
    val criteria = criteria
    // The context is tagged with "thread_saving"; it feeds the FromList payload and the
    // reminder-deleted tracking call.
    val context = ocularContextBuilder(criteria, analyticsScreenName, thread.threadType.id, thread.trackingSource)
        .apply { addParameter("thread_saving", "action") }
        .build()
    val fromListInfo = FromList(
        thread.id,
        thread.threadType.toDomainThreadType(),
        item.isActive,
        context.toPixelsContext(),
        thread.sourceInfo,
        this.criteria.toCriteriaFilter(),
        thread.title,
        thread.publishedAt,
        thread.link
    )

    if (!item.isSaved) {
        val addResult = addThreadToBookmarks.bookmarkThread(fromListInfo)
        // Only a failure is handled here; a successful add leaves the item unchanged in this
        // function.
        if (addResult is Failure) {
            sendAction(ThreadAction.ADD_TO_BOOKMARKS, addResult.error)
        }
    } else {
        when (val removeResult = removeThreadFromBookmarks.removeThreadFromBookmarks(fromListInfo)) {
            is Success -> {
                // A successful removal returns the deleted reminder, or null when the thread had
                // none.
                val removedReminder = removeResult.value
                if (removedReminder != null) {
                    eventTracker.trackThreadReminderDeleted(removedReminder, context)
                }
                // The item is rebuilt only when the list shows saved threads; since it was saved,
                // the copy has isSaved set to false.
                if (this.criteria.onlyDiscussions == UserType.USER_SAVED_THREADS) {
                    val updatedItem = when (item) {
                        is LinkThreadItem -> item.copy(isSaved = !item.isSaved)
                        is TextThreadItem -> item.copy(isSaved = !item.isSaved)
                        else -> null
                    }
                    val reminder = item.reminder
                    // The key pairs the thread id with the reminder id; it stays null when the
                    // item has no reminder.
                    val reminderKey = if (reminder != null) {
                        ReminderKey((item as ThreadInfo).id, reminder.id)
                    } else {
                        null
                    }
                    // Items that are neither LinkThreadItem nor TextThreadItem give null here and
                    // are left unchanged.
                    if (updatedItem != null) {
                        withContext(coroutineDispatcherProvider.main) {
                            applySavedThreadRemoval(item, fromListInfo, reminderKey, updatedItem)
                        }
                    }
                }
            }

            is Failure -> sendAction(ThreadAction.REMOVE_FROM_BOOKMARKS, removeResult.error)
        }
    }
    // Releases the guard so the next tap on this thread is accepted.
    hiddenThreadIds.remove((item as ThreadInfo).id)
}
