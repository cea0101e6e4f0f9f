package threadmodel

import app.common.user.ThreadFullData
import app.thread2.ThreadFullAdditionalData

/**
 * A full thread as an API call that returns one brings it: the thread and what the API sent beside
 * it (the submission survey flag and history item), when it sent anything.
 */
data class ThreadFull(
    val thread: ThreadFullData,
    val postThreadData: ThreadFullAdditionalData?,
)
