/*
 * Keeps one PepperDatabase_Impl together with the insert adapters and cleanup statements built on
 * it. Each is created with its own numeric argument, and all of them share that single database.
 */
package app.sync2

import androidx.room.RoomDatabase
import app.database2.MultiTableInsertAdapter
import com.pelnono.database.PepperDatabase_Impl

/**
 * Holds the database with its insert adapters and statements
 */
class DaoRegistry2(db: PepperDatabase_Impl) {
    val database: RoomDatabase = db

    val criteriaDao = MultiTableInsertAdapter(db, 23)
    val sectionDao = MultiTableInsertAdapter(db, 24)
    /**
     * LinkedDao gets this registry while it is still being built, so the properties declared
     * below, from rowDao on, are not yet set while its constructor runs.
     */
    val sessionDao = LinkedDao(db, this, 0)
    val rowDao = MultiTableInsertAdapter(db, 25)
    val cellDao = MultiTableInsertAdapter(db, 26)
    val valueDao = MultiTableInsertAdapter(db, 27)
    val tagDao = MultiTableInsertAdapter(db, 28)

    val ruleDao = ListCleanupStatement(db, 4)
    val noteDao = ListCleanupStatement(db, 5)
    val fileDao = ListCleanupStatement(db, 0)
    val linkDao = ListCleanupStatement(db, 1)
    val mediaDao = ListCleanupStatement(db, 2)
    val metaDao = ListCleanupStatement(db, 3)
}
