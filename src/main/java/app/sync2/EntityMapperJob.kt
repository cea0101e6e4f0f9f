/*
 * Converts each Badge into a BadgeEntity, field by field, and writes the whole list through a
 * MultiTaskCallable in one Room transaction on the holder's database.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.entity.BadgeEntity
import badge.Badge
import app.database.tasks.MultiTaskCallable

/**
 * Maps [Badge]s to [BadgeEntity]s and writes them in a Room transaction.
 */
internal class EntityMapperJob(
    private val storage: StorageHolder,
    private val rows: List<Badge>,
) {
    suspend fun run() {
        // Sized to rows.size; an empty input still opens the transaction with an empty list.
        val entities = ArrayList<BadgeEntity>(rows.size)
        for (row in rows) {
            entities.add(BadgeEntity(
                row.id, row.description, row.detail,
                row.imageGreyscaleUriLarge,
                row.imageGreyscaleUriSmall,
                 row.imageUriLarge,
                row.imageUriSmall,
                row.lockedDescription,
                row.name,
            ))
        }
        val callable = MultiTaskCallable(1, storage, entities, false)
        CoroutinesRoom.execute(storage.database, true, callable)
    }
}
