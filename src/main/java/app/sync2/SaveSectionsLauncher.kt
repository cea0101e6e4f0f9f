/*
 * Switches to Dispatchers.IO and runs one SaveSectionsCoroutine there with the given sections,
 * passing criteriaHash as its hash.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import app.search.SearchSection
import app.paging2.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveSectionsLauncher(
    private val timeProvider: Marker,
    private val keyMapper: ItemDao,
    private val reportMapper: TransactionWriter,
    private val daoHolder: DaoHolder,
    private val repository: ListQueries,
    private val dataMapper: ItemRepository,
    private val context: CoroutineDispatcherProvider,
    private val criteriaHash: String,
    private val sections: List<SearchSection>) {

    suspend fun run() {
        // The dispatcher provider is only forwarded. This switch uses Dispatchers.IO directly, and
        // run suspends until the whole save, deletes included, has finished.
        withContext(Dispatchers.IO) {
            // A new SaveSectionsCoroutine is built for every call, and null fills its first
            // constructor argument.
            SaveSectionsCoroutine(
                    null,
                    timeProvider,
                    keyMapper,
                    reportMapper,
                    daoHolder,
                    repository,
                    dataMapper,
                    context,
                    criteriaHash,
                    sections
            ).invokeSuspend()
        }
    }
}
