package app.sync2

import app.sync2.ItemDao as ApiClient
import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import app.paging2.Marker
import app.threads.list.ThreadSuggestion
import kotlinx.coroutines.Dispatchers

/**
 * Moves the whole mapping run onto the context in Dispatchers.IO, so the caller's dispatcher is not used
 * for the mapping work.
 */
class BatchRunCoroutine(
    private val listId: Long,
    private val marker: Marker,
    private val apiClient: ApiClient,
    private val transactionWriter: TransactionWriter,
    private val tracker: TrackerDao,
    private val itemRepository: ItemRepository,
    private val source: CoroutineDispatcherProvider,
    private val items: List<ThreadSuggestion>,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ItemMappingCoroutine(
                listId,
                marker,
                apiClient,
                transactionWriter,
                tracker,
                itemRepository,
                source,
                items,
            ).run()
        }
    }
}
