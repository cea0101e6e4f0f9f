/*
 * Records a tracker query, writes and sends the suggestion list, then stores each suggestion as an
 * entity row. Every step runs one after another, since each suspends until it is done. The Room
 * steps go through CoroutinesRoom.execute on the tracker's database. The writer and API steps take
 * the shared dispatcher provider. The final entity write therefore happens only after section
 * items are written and tracking items are sent.
 */
package app.sync2

import app.sync2.ItemDao as ApiClient
import androidx.room.CoroutinesRoom
import app.flow2.CoroutineDispatcherProvider
import app.entity.ThreadSuggestionEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import mappers.toSectionItems
import app.paging2.Marker
import queries.TrackerQueryCallable
import app.threads.list.MultiLineDisplayInformation
import app.threads.list.ThreadDisplayInformation
import app.threads.list.ThreadSuggestion
import app.database.tasks.MultiTaskCallable
import tracking.toTrackingItems

class ItemMappingCoroutine(
    private val listId: Long,
    private val marker: Marker,
    private val apiClient: ApiClient,
    private val rowWriter: TransactionWriter,
    private val tracker: TrackerDao,
    private val itemWriter: ItemRepository,
    private val source: CoroutineDispatcherProvider,
    private val items: List<ThreadSuggestion>,
) {
    suspend fun run() {
        val database = tracker.database
        val trackerQueryCallable = TrackerQueryCallable(tracker, listId, 4)
        // Inside an open transaction the callable runs directly, otherwise on the transaction dispatcher
        CoroutinesRoom.execute(database, true, trackerQueryCallable)

        // Section items are written before tracking items are sent, and both finish before any
        // entity is built.
        rowWriter.write(itemWriter, source, items.toSectionItems())
        apiClient.send(source, marker, items.toTrackingItems())

        // Each suggestion maps to exactly one entity, in list order. Type-specific fields stay
        // null when the display information is of the other kind. The thread id is set only for
        // ThreadDisplayInformation, and image URL and lines only for MultiLineDisplayInformation.
        val entities = items.map {
            // The display order fills two fields: for displayOrder 3, the first argument is 3L and
            // the fifth is 3.
            val b = it.displayOrder
            ThreadSuggestionEntity(
                b.toLong(),
                (it.displayInformation as? ThreadDisplayInformation)
                    ?.thread
                    ?.id,
                listId,
                it.destination.type,
                b,
                it.displayType,
                (it.displayInformation as? MultiLineDisplayInformation)?.imageUrl,
                it.impressionTrackingPixelUrl,
                (it.displayInformation as? MultiLineDisplayInformation)?.line1,
                (it.displayInformation as? MultiLineDisplayInformation)?.line2,
                it.ocularOnClickEvent?.normalizedKey,
            )
        }
        val multiTaskCallable = MultiTaskCallable(
            11,
            tracker,
            entities,
            false
        )
        // The whole entity list goes to one callable, so it runs in a single execute call.
        CoroutinesRoom.execute(database, true, multiTaskCallable)
    }
}
