package app.database2

import androidx.room.RoomDatabase

/** The thread-group DAO as Room generates it. */
class ThreadGroupDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Removes the group links of one thread. */
    @JvmField
    val deleteStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 17)

    /** Removes the group links whose thread or group is gone (the database cleanup's thread_groups step). */
    @JvmField
    val cleanupStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 16)

    fun deleteById(threadId: Long) {
        database.assertNotSuspendingTransaction()
        val statement = deleteStatement.acquire()
        statement.bindLong(1, threadId)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }
}
