/*
 * Clears stored rows for the account through a DeleteCallable, writes label and item entities
 * built from items in one transaction, then uploads the items to target. The delete and the
 * replace run even when items is null. Only the upload is skipped in that case.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.flow2.CoroutineDispatcherProvider
import app.ui.helpers.AppHelpers
import kotlinx.coroutines.CoroutineScope
import labelmappers.BadgeImageLoader
import app.paging2.Marker
import app.compose.widgets.UiHelpers

class BatchDeleteJob(
    private val accountId: Long,
    private val target: Marker,
    private val uploader: ItemDao,
    private val store: DaoRegistry,
    private val account: CoroutineDispatcherProvider,
    private val items: List<*>?
) {
    suspend operator fun invoke(scope: CoroutineScope): Unit? {
        val labels = items?.let { BadgeImageLoader.toLabelEntities(it, accountId) }
        val entities = items?.let { AppHelpers.toItemEntities(it) }
        CoroutinesRoom.execute(store.database, true, DeleteCallable(store, accountId, 3))
        store.database.withTransaction {
            store.replaceItems(labels, entities)
        }
        // A null return tells the caller that nothing was uploaded, and Unit means the upload call
        // ran.
        if (items == null) {
            return null
        }
        uploader.upload(account, target, UiHelpers.toUploadItems(items))
        return Unit
    }
}
