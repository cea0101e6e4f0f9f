/*
 * Converts a single list of UserAction values into five entity lists and writes them through one
 * Room transaction on the repository's database. The lists hold items, item details, links, tags
 * and states. All mapping happens before the transaction starts, and this class does not switch
 * dispatcher itself, so the caller chooses the thread.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.database2.ReplaceAllTransactionCallable
import app.itemlinks.toItemLinkEntities
import app.itemmapping.toItemDetailEntities
import app.itemmapping.toItemEntities
import app.itemstate.toItemStateEntities
import app.itemtags.toItemTagEntities
import app.mapping.EntityMapper
import app.threads.list.UserAction

class ThreadRebuildCoroutine(
    private val threadSyncState: List<UserAction>,
    private val entityMapper: EntityMapper,
    private val threadRepository: ItemRepository
) {

    suspend operator fun invoke() {
        val itemEntities = threadSyncState.toItemEntities()
        val detailEntities = threadSyncState.toItemDetailEntities(entityMapper)
        val linkEntities = threadSyncState.toItemLinkEntities()
        val tagEntities = threadSyncState.toItemTagEntities()
        val stateEntities = threadSyncState.toItemStateEntities()
        // ReplaceAllTransactionCallable gets all five lists together with 1 and runs as one
        // transaction, so the lists are committed or rolled back together; an empty input still
        // runs it.
        CoroutinesRoom.execute(
            threadRepository.__db,
            true,
            ReplaceAllTransactionCallable(
                threadRepository,
                itemEntities,
                detailEntities,
                linkEntities,
                tagEntities,
                stateEntities,
                1
            )
        )
    }

}
