/*
 * Builds one list entry from the history item's hash and the given fields, leaving two entity
 * fields null, and inserts it.
 */
package app.database

import app.entity.ListEntryEntity
import app.threads.list.HistoryItem

suspend fun ThreadRelationsDao.insertListEntry(
    source: HistoryItem,
    id: Long,
    name: String,
    order: Long,
    listItemId: String?
) {
    val entry = ListEntryEntity(source.hash, id, name, order, null, listItemId, null)
    listEntryDao.insertEntry(entry)
}
