package app.database2

import app.entity.OcularOnClickEventEntity
import app.entity.SearchDisplayEntity
import app.entity.SearchHistoryItemEntity
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.sync2.EntityInsertionAdapter
import app.sync2.ItemDao
import app.sync2.clearUserBadges
import app.threads.list.HistoryItem
import kotlinx.coroutines.withContext

/**
 * Stores the search history entry an answer carries (the API's history_item): its destination (through the destination
 * write), then its click event, its display and the entry itself in one transaction. An entry of the same id is replaced,
 * so a search made again moves up ([observeSearchHistory] lists the newest first).
 */
suspend fun SearchHistoryDao.saveHistoryItem(
    item: HistoryItem,
    itemDao: ItemDao,
    dispatchers: CoroutineDispatcherProvider,
    timeProvider: Marker,
) {
    itemDao.clearUserBadges(dispatchers, timeProvider, listOf(item.destination))
    val event = item.ocularOnClickEvent
    val display = item.display
    withContext(dispatchers.io) {
        database.runInTransaction {
            EntityInsertionAdapter(database, 8).insert(OcularOnClickEventEntity(event.normalizedKey, event.eventName, event.eventData))
            EntityInsertionAdapter(database, 12).insert(SearchDisplayEntity(display.id, display.title, display.imageUrl, display.template,
                display.imagePlaceholderType, display.subtitle, display.threadSuggestionsType?.id))
            EntityInsertionAdapter(database, 5).insert(SearchHistoryItemEntity(item.id, item.dateInMillis, display.id, item.destination.id,
                event.normalizedKey))
        }
    }
}
