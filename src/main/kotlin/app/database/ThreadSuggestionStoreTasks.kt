package app.database

import app.entity.ThreadSuggestionEntity
import app.sync2.clearUserBadges
import app.threads.list.MultiLineDisplayInformation
import app.threads.list.ThreadDisplayInformation
import app.threads.list.ThreadSuggestion
import kotlinx.coroutines.withContext

/**
 * fetchThreadSuggestions' local step (ThreadRepositoryImpl): stores a thread's suggestions on the
 * thread store. The suggestions' destinations go to the destination store first (ItemDao, as the
 * first commit's app/sync2/ItemMappingCoroutine sends them), then the thread's old
 * thread_suggestions rows are replaced by one row per suggestion, keyed by its display order, in one
 * transaction. Run through app.storage.runOnStore(task, store).
 */
class SaveSuggestionsTask(
    private val suggestions: List<ThreadSuggestion>,
    private val threadId: Long,
) : suspend (DataSourceRepository) -> Unit {
    override suspend fun invoke(store: DataSourceRepository) {
        store.itemDao.clearUserBadges(store.client, store.marker, suggestions.map { it.destination })
        val entities = suggestions.map {
            val lines = it.displayInformation as? MultiLineDisplayInformation
            ThreadSuggestionEntity(
                it.displayOrder.toLong(),
                (it.displayInformation as? ThreadDisplayInformation)?.thread?.id,
                threadId,
                it.destination.id,
                it.displayOrder,
                it.displayType,
                lines?.imageUrl,
                it.impressionTrackingPixelUrl,
                lines?.line1,
                lines?.line2,
                it.ocularOnClickEvent?.normalizedKey,
            )
        }
        val tracker = store.trackerDao
        withContext(store.client.io) {
            tracker.database.runInTransaction {
                val statement = tracker.writer.acquire()
                try {
                    statement.bindLong(1, threadId)
                    statement.executeUpdateDelete()
                } finally {
                    tracker.writer.release(statement)
                }
                tracker.metaDao.insert(entities)
            }
        }
    }
}
