package app.auth.flow

import app.paging2.AbstractTask
import reminder.GetReminderOptionsUseCase

/**
 * The thread detail's save-for-later: adds the thread to the bookmarks, then gives the reminder
 * options for it. Called twice by the screen (ThreadSyncFlow): with no previous result it runs the
 * bookmark step, with the bookmark's result the options step (ThreadSyncLambda's two steps).
 */
class AddThreadToBookmarksAndGetReminderOptionsUseCase(
    val bookmarkUseCase: SuggestionBookmarkUseCase,
    val reminderDataSource: GetReminderOptionsUseCase,
) {
    suspend operator fun invoke(input: SessionSource, previous: AbstractTask?): AbstractTask =
        (if (previous == null) ThreadSyncLambda.AddThreadToBookmark(this, input)
        else ThreadSyncLambda.GetReminderOptions(this, input)).run()
}
