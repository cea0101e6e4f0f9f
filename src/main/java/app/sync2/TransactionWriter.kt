/*
 * Builds four EntityInsertionAdapter instances over one Room database and keeps that database
 * under its RoomDatabase type.
 */
package app.sync2

import app.flow2.CoroutineDispatcherProvider
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
class TransactionWriter(
    db: PepperDatabase_Impl
) {
    val database: RoomDatabase = db
    val insertAdapter: EntityInsertionAdapter
    val updateAdapter: EntityInsertionAdapter
    val deleteAdapter: EntityInsertionAdapter
    val clearAdapter: EntityInsertionAdapter

    /**
     * All four adapters share the same db and differ only in the integer argument.
     */
    init {
        insertAdapter = EntityInsertionAdapter(db, 1)
        updateAdapter = EntityInsertionAdapter(db, 2)
        deleteAdapter = EntityInsertionAdapter(db, 3)
        clearAdapter = EntityInsertionAdapter(db, 4)
    }

}
