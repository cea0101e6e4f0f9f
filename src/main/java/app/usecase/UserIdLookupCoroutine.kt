/*
 * Fetches a user's threads and, only on success, writes the result's threadId into the shared
 * ownerId reference, returning the fetch result unchanged either way.
 */
package app.usecase

import app.paging2.AbstractTask
import app.paging2.Success
import app.threads.list.ThreadsResult
import kotlin.jvm.internal.Ref

private suspend fun UserRemoteStoreImpl.loadThreads(userId: Long, ownerId: Ref.ObjectRef<String>): AbstractTask {
    val result = fetchThreads(responseHandler, userId)
    if (result is Success) {
        ownerId.element = (result.value as ThreadsResult).threadId
    }
    return result
}
