package app.database2

import androidx.room.RoomDatabase

/** The thread-location DAO as Room generates it; [deleteStatement] removes a thread's locations. */
class ThreadLocationDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val deleteStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 19)

    /** Removes the thread locations whose thread is gone. */
    @JvmField
    val cleanupStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 20)

    /** the database cleanup step: thread_locations; returns the rows deleted. */
    fun deleteAll(): Int {
        database.assertNotSuspendingTransaction()
        val statement = cleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            cleanupStatement.release(statement)
        }
    }
}
