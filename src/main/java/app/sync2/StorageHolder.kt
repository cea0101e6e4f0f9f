/*
 * Pairs one database with a single MultiTableInsertAdapter that is bound to it.
 */
package app.sync2

import androidx.room.RoomDatabase
import app.database2.MultiTableInsertAdapter
import com.pelnono.database.PepperDatabase_Impl

/**
 * Holds the database and its [MultiTableInsertAdapter].
 */
class StorageHolder(__db: PepperDatabase_Impl) {
    val database: RoomDatabase = __db
    val dao: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 22)
}
