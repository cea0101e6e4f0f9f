/*
 * Writes the suggestions of one search section. It first runs one section-wide task keyed by
 * searchSectionId; then, for each section item, it stores the item's threads, inserts its items
 * and writes one link entity per suggestion. Each MultiTaskCallable runs in its own Room
 * transaction through runOnDatabase, so a failure part-way leaves the earlier items stored.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.entity.SearchSectionItemThreadSuggestionEntity
import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext
import notifications.ContextProvider
import app.paging2.Marker
import app.database.tasks.MultiTaskCallable
import app.threads.list.MultiLineDisplayInformation
import app.threads.list.ThreadDisplayInformation
import app.threads.list.ThreadSuggestionWithSearchSectionItemId
import util.toThreadList
import widgets.toItemList
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import androidx.room.RoomDatabase

suspend fun saveSectionItems(
    daoRegistry: DaoHolder,
    searchSectionId: String,
    sectionItems: List<ThreadSuggestionWithSearchSectionItemId>,
    commentSaveStrategy: TransactionWriter,
    threadDao: ItemRepository,
    dispatcherProvider: CoroutineDispatcherProvider,
    bumpDao: ItemDao,
    requestType: Marker,
) {
    // Runs once, before any item is processed, with the section id rather than entities, so it
    // precedes every write for this section.
    runOnDatabase(
        database = daoRegistry.database,
        task = MultiTaskCallable(9, daoRegistry, searchSectionId, false),
    )
    sectionItems.forEach { plusSearchSectionItemId ->
        val threadSuggestions = plusSearchSectionItemId.threadSuggestion
        val sectionItemId = plusSearchSectionItemId.searchSectionItemId
        // The threads are stored before the link entities that carry their ids in threadId are
        // written at the end of this iteration.
        commentSaveStrategy.runTransaction(
            threadDao,
            dispatcherProvider,
            toThreadList(threadSuggestions),
        )
        bumpDao.insertItems(dispatcherProvider, requestType, toItemList(threadSuggestions))
        val sections = mutableListOf<SearchSectionItemThreadSuggestionEntity>()
        threadSuggestions.forEach { suggestion ->
            sections += suggestion.run {
                SearchSectionItemThreadSuggestionEntity(
                    position = displayOrder.toLong(),
                    searchSectionId = searchSectionId,
                    searchSectionItemId = sectionItemId,
                    threadId = (displayInformation as? ThreadDisplayInformation)?.thread?.id,
                    destinationHash = destination.hash,
                    displayOrder = displayOrder,
                    displayType = displayType,
                    imageUrl = (displayInformation as? MultiLineDisplayInformation)?.imageUrl,
                    impressionTrackingPixelUrl = suggestion.impressionTrackingPixelUrl,
                    line1 = (displayInformation as? MultiLineDisplayInformation)?.line1,
                    line2 = (displayInformation as? MultiLineDisplayInformation)?.line2,
                    ocularOnClickEventHash = ocularOnClickEvent?.normalizedKey,
                )
            }
        }
        // Writes the link entities of one section item in a single task; an item with no
        // suggestions passes an empty list.
        runOnDatabase(
            database = daoRegistry.database,
            task = MultiTaskCallable(10, daoRegistry, sections, false),
        )
    }
}

// Runs the task directly when already inside an open transaction, otherwise on the transaction dispatcher.
private suspend fun <T> runOnDatabase(database: RoomDatabase, task: Callable<T>): T {
    return CoroutinesRoom.execute(database, true, task)
}
