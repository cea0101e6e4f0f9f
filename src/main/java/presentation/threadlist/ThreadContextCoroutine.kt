package presentation.threadlist

import app.thread.display.ThreadInfo

/**
 * Builds the analytics context for the thread and emits an action to open it at its last comment.
 */
internal suspend fun ThreadListViewModel.threadContext(threadInfo: ThreadInfo) {
    val openActions = mutableOpenActions
    val ocularContext = analyticsHelper.ocularContext(criteria, analyticsScreenName, threadInfo.threadType.id, threadInfo.trackingSource)
    openActions.postValue(OpenThreadToLastComment(threadInfo, ocularContext))
}
