package app.database2

import androidx.room.RoomDatabase

/** The thread-location DAO as Room generates it; [deleteStatement] removes a thread's locations. */
class ThreadLocationDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val deleteStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 19)
}
