/*
 * Derives five lists from the source items and writes them in two separate Room transactions, so
 * the second can fail after the first has committed.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.gallery.toFilterState
import app.threaddetail2.Logger
import app.thread.util.ActionTypeMapper
import app.mapping.SectionMapper
import app.common.user.RegularThread as CommentFilter
import app.database.tasks.MultiTaskCallable

/**
 * Maps the source items to their cached forms and writes them to [store]
 * in two Room transactions.
 */
internal class PlaylistMappingJob(
    private val store: ListCleanupStore,
) {
    suspend fun run(sourceItems: List<CommentFilter>) {
        val filterStates = sourceItems.map { toFilterState(it) }

        // Items whose group maps to null are skipped, and the rest are merged into one flat list.
        val sectionTypes = sourceItems.mapNotNull { ActionTypeMapper.toGroup(it) }
            .flatten()

        val sectionIds = sourceItems.mapNotNull { SectionMapper.toSection(it) }

        // An item is dropped if it has no owner or its owner maps to null. With three items and
        // one ownerless, at most two ids remain.
        val ownerIds = sourceItems.mapNotNull { it.owner?.let { Logger.toMerchant(it) } }

        // One value per item, in input order.
        val itemIds = sourceItems.map { it.getDelayMillis() }

        val fetchCallable = MultiTaskCallable(7, itemIds, store, false)
        CoroutinesRoom.execute(store.database, true, fetchCallable)

        val insertAdapter = ReplaceSectionItemsCallable(store, filterStates, sectionTypes, sectionIds, ownerIds, 2)
        CoroutinesRoom.execute(store.database, true, insertAdapter)
    }
}
