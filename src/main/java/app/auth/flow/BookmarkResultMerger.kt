/*
 * Combines two task results: a successful bookmark result is replaced by the reminder-options
 * result, while a bookmark failure is returned unchanged and the second result is ignored.
 */
package app.auth.flow

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

internal object BookmarkResultMerger : Function2<AbstractTask, AbstractTask, AbstractTask> {
    override fun invoke(
        addThreadToBookmarkResult: AbstractTask,
        getReminderOptionsResult: AbstractTask,
    ): AbstractTask {
        return when (addThreadToBookmarkResult) {
            is Success -> getReminderOptionsResult
            is Failure -> addThreadToBookmarkResult
        }
    }
}
