/*
 * Gathers insertion adapters and cleanup statements that are all built on one shared database
 * instance. Each is set apart only by its integer argument.
 */
package app.sync2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class ListQueries(
    __db: PepperDatabase_Impl,
) {
    /**
     * The same instance is exposed typed as RoomDatabase, for callers that need only the base API.
     */
    val database: RoomDatabase = __db
    val listDao = EntityInsertionAdapter(__db, 9)
    val itemDao = EntityInsertionAdapter(__db, 10)
    val tierDao = EntityInsertionAdapter(__db, 11)
    val rankDao = EntityInsertionAdapter(__db, 12)
    val tagDao = EntityInsertionAdapter(__db, 13)
    val noteDao = EntityInsertionAdapter(__db, 14)
    val stateDao = EntityInsertionAdapter(__db, 15)
    val historyDao = EntityInsertionAdapter(__db, 16)
    val statDao = EntityInsertionAdapter(__db, 17)
    val metaDao = EntityInsertionAdapter(__db, 7)
    val cacheDao = EntityInsertionAdapter(__db, 8)
    val listQuery = ListCleanupStatement(__db, 28)
    val itemQuery = ListCleanupStatement(__db, 29)
}
