package app.sync2

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class SyncRunner constructor(private val limitBytes: Int, private val queueId: Int, private val pageStore: app.paging2.Marker, private val api: ItemDao, private val sourceStore: app.sync2.UserFullMetaDao, private val daoHolder: app.sync2.SyncDaoHolder, private val repository: app.flow2.CoroutineDispatcherProvider, private val key: String, private val ids: List<app.threads.list.User>) {
    internal suspend fun run() {
      // Runs the whole list sync as one block on the Dispatchers.IO dispatcher, so the caller
      // suspends until every step has finished.
      withContext(Dispatchers.IO) { app.sync2.ListContentSync(limitBytes, queueId, pageStore, api, sourceStore, daoHolder, repository, key, ids).run() }
    }
}
