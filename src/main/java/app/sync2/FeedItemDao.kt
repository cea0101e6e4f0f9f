/*
 * Keeps the Room database passed in and builds two helpers from it at construction; it runs no
 * query itself and only exposes these as fields.
 */
package app.sync2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class FeedItemDao(
    __db: PepperDatabase_Impl,
) {
    val __db: RoomDatabase

    val __insertAdapterOfFeedItemEntity: EntityInsertionAdapter

    val __entityCompareAndSet: ListCleanupStatement

    init {
        this.__db = __db
        this.__insertAdapterOfFeedItemEntity = EntityInsertionAdapter(__db, 5)
        this.__entityCompareAndSet = ListCleanupStatement(__db, 26)
    }
}
