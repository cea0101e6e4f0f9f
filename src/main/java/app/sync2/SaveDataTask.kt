/*
 * Switches to the IO dispatcher and passes the section id, the items and the helpers to
 * saveSectionItems, reordered to match its parameter list. The caller suspends until every item
 * has been written.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.paging2.Marker
import app.threads.list.ThreadSuggestionWithSearchSectionItemId

suspend fun saveSectionData(
    searchSectionId: String,
    daoRegistry: DaoHolder,
    commentSaveStrategy: TransactionWriter,
    threadDao: ItemRepository,
    bumpDao: ItemDao,
    dispatcherProvider: CoroutineDispatcherProvider,
    requestType: Marker,
    sectionItems: List<ThreadSuggestionWithSearchSectionItemId>,
) {
    // Dispatchers.IO is used directly; dispatcherProvider is only passed on to the calls that
    // saveSectionItems makes.
    withContext(Dispatchers.IO) {
        saveSectionItems(
            daoRegistry,
            searchSectionId,
            sectionItems,
            commentSaveStrategy,
            threadDao,
            dispatcherProvider,
            bumpDao,
            requestType,
        )
    }
}
