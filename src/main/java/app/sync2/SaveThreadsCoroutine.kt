/*
 * Writes a list of UserAction values into Room as UserActionEntity rows, stamping each row with
 * the constructor id. It then saves their destinations through the repository and asks the
 * refresher to reload the affected threads. When the flag is set, a DaoLongCallable transaction
 * runs before the insert.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.dbcall.DaoLongCallable
import app.dbtask.DaoCallable
import app.entity.UserActionEntity
import app.flow2.CoroutineDispatcherProvider
import app.mapping.EntityMapper
import app.threads.list.UserAction

class SaveThreadsCoroutine(
    private val id: Long,
    private val entityMapper: EntityMapper,
    private val spec: ItemRepository,
    private val threadRefresher: ThreadRefresher,
    private val clear: ThreadCleanupDao,
    private val threadFetcher: ThreadFetcher,
    private val threadScope: CoroutineDispatcherProvider,
    private val threadEntities: List<UserAction>,
    private val threadSettingsStore: Boolean
) {

    suspend operator fun invoke() {
        // This transaction runs before the insert, so its changes are already committed when the
        // new rows are written.
        if (threadSettingsStore) {
            CoroutinesRoom.execute(clear.__db, true, DaoLongCallable(clear, id, 5))
        }
        // One entity per action, keyed by the action's own id; an action without a destination
        // gets a null destinationHash.
        val entities = threadEntities.map {
            UserActionEntity(
                id = it.id,
                threadId = it.threadId.id,
                type = it.type,
                userId = id,
                destinationHash = it.destination?.hash,
                forceGenericDisplay = it.forceGenericDisplay,
                imageUri = it.imageUri,
                text = it.text,
                updated = it.updated,
                threadTrackingPixelUrl = it.threadTrackingPixelUrl
            )
        }
        // All rows go through DaoCallable in a single transaction; an empty list still runs this
        // call.
        CoroutinesRoom.execute(clear.__db, true, DaoCallable(12, clear, entities, false))
        // Only non-null destinations are saved.
        spec.saveDestinations(threadScope, entityMapper, threadEntities.mapNotNull { it.destination })
        // Thread ids are passed in list order, duplicates included.
        threadRefresher.refresh(threadFetcher, threadScope, threadEntities.map { it.threadId })
    }

}
