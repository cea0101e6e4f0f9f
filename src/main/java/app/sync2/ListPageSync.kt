/*
 * Caches a page of users under a timestamp. It converts them to timestamped and related entities,
 * runs a delete callable for the timestamp, writes both lists in a transaction, and then syncs the
 * users remotely. Null items skip conversion and sync, but the delete still runs and the write
 * gets null lists.
 */
package app.sync2

import app.sync2.ItemDao as ApiClient
import androidx.room.CoroutinesRoom
import app.database.transaction.DatabaseTransactions
import app.db.converter.ActionTimestampParser
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.threaddetail2.Logger
import app.threads.list.User
import app.ui.support.SharedHelpers

class ListPageSync(
    private val timestamp: Long,
    private val parameters: Marker,
    private val remoteSource: ApiClient,
    private val syncer: DaoRegistry,
    private val fetcher: UserFullMetaDao,
    private val request: CoroutineDispatcherProvider,
    private val items: List<User>?,
) {
    suspend fun run() {
        val pageIds = items?.let { ActionTimestampParser.toEntities(it, timestamp) }
        val entryList = items?.let { SharedHelpers.toRelatedEntities(it) }
        // The delete is its own transaction, separate from the write below, so the two do not
        // commit together.
        CoroutinesRoom.execute(syncer.database, true, DeleteCallable(syncer, timestamp, 0))
        DatabaseTransactions.withTransaction(
            syncer.database,
            CacheWriteJob(syncer, pageIds, entryList, null, 0),
        )
        items?.let {
            fetcher.syncUsers(remoteSource, request, parameters, Logger.toArrayList(it))
        }
    }
}
