/*
 * Runs a keyword list sync on the IO dispatcher and suspends until ListSyncJob finishes; the
 * subscribed flag becomes the job's refresh flag.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import app.keyword.data.KeywordSuggestion
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ListSyncLauncher(
    private val database: ListDatabaseAccess,
    private val request: CoroutineDispatcherProvider,
    private val subscribed: Boolean,
    private val listId: String,
    private val items: List<KeywordSuggestion>,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ListSyncJob(subscribed, database, listId, items).run()
        }
    }
}
