/*
 * Pairs one PepperDatabase_Impl, exposed as a plain RoomDatabase, with two helpers built on that
 * same database.
 */
package app.sync2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class DaoHolder(db: PepperDatabase_Impl) {
    val database: RoomDatabase = db
    val criteriaDao = EntityInsertionAdapter(db, 6)
    val sectionDao = ListCleanupStatement(db, 27)
}
