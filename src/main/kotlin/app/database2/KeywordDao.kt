package app.database2

import androidx.room.RoomDatabase

/** The keyword DAO as Room generates it: its statement empties the keywords table. */
class KeywordDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** DELETE FROM keywords; run through the merged query callables. */
    @JvmField
    val statement: CleanupStatement = CleanupStatement(db, 21)

    /** Removes the keywords no keyword list names (the database cleanup's keywords step). */
    @JvmField
    val deleteStatement: CleanupStatement = CleanupStatement(db, 22)

    /** UPDATE keywords SET keywords_flag = ? WHERE keywords_hash = ? (flag first, hash second). */
    @JvmField
    val updateFlagStatement: CleanupStatement = CleanupStatement(db, 23)

    /** Sets the flag of the keyword [hash] (PreferenceWriter's keyword status), in one transaction. */
    fun updateStatus(flag: Int, hash: String) {
        database.assertNotSuspendingTransaction()
        val statement = updateFlagStatement.acquire()
        statement.bindLong(1, flag.toLong())
        statement.bindString(2, hash)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateFlagStatement.release(statement)
        }
    }
}
