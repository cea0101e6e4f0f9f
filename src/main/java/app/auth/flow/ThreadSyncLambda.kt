/*
 * Wraps two deferred suspend steps that read their dependencies from
 * AddThreadToBookmarksAndGetReminderOptionsUseCase. One bookmarks the input's thread and the other
 * builds reminder options for its id; nothing runs until run() is called.
 */
package app.auth.flow

import app.paging2.AbstractTask

sealed class ThreadSyncLambda {
    abstract suspend fun run(): AbstractTask

    class AddThreadToBookmark(
        private val deps: AddThreadToBookmarksAndGetReminderOptionsUseCase,
        private val input: SessionSource,
    ) : ThreadSyncLambda() {
        override suspend fun run() = deps.bookmarkUseCase.bookmarkThread(input)
    }

    class GetReminderOptions(
        private val deps: AddThreadToBookmarksAndGetReminderOptionsUseCase,
        private val input: SessionSource,
    ) : ThreadSyncLambda() {
        override suspend fun run() = deps.reminderDataSource.buildReminderOptions(input.threadId.value)
    }
}
