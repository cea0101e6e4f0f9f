/*
 * Runs threadContext for a thread on the main dispatcher and suspends until it returns.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo
import kotlinx.coroutines.withContext

internal suspend fun ThreadListViewModel.threadPersist(threadInfo: ThreadInfo) = withContext(coroutineDispatcherProvider.main) {
    threadContext(threadInfo)
}
