/*
 * Builds a thread-list analytics context for the thread and posts an OpenThreadToLastComment
 * action to mutableOpenActions for its observers.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo

internal suspend fun ThreadListViewModel.threadContext(threadInfo: ThreadInfo) {
    val openActions = mutableOpenActions
    val ocularContext = analyticsHelper.createThreadListFeature(criteria, analyticsScreenName, threadInfo.threadType.typeId, threadInfo.threadUtm)
    openActions.postValue(OpenThreadToLastComment(threadInfo, ocularContext))
}
