/*
 * Bulk-inserts fetched thread items for the given user, marked as the current user's and untagged,
 * by passing ListBulkInsertResume to AppUtils.runWith with the store's dispatcher.
 */
package app.usecase

import app.converters.AppUtils
import app.database.ListBulkInsertResume
import app.paging2.AbstractTask
import app.threads.list.ThreadsResult

private suspend fun UserRemoteStoreImpl.insertThreads(userId: Long, data: ThreadsResult): AbstractTask =
    AppUtils.runWith(
        ListBulkInsertResume(
            userId = userId,
            isMe = true,
            items = data.items,
            tag = null
        ),
        dispatcher,
    )
