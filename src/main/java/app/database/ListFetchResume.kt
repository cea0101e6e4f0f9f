/*
 * Only updates the list entry for the item's hash and id; nothing is returned.
 */
package app.database

import app.threads.list.HistoryItem

suspend fun ThreadRelationsDao.fetchList(source: HistoryItem, id: Long) {
    listEntryDao.updateEntry(source.hash, id)
}
