package app.database2

import androidx.room.RoomDatabase

/** The list-banner metadata DAO (table list_banners_metadata) as Room generates it. */
class ListBannerMetadataDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Removes the metadata inserted before a date that no criteria list banner refers to. */
    @JvmField
    val deleteBeforeStatement: CleanupStatement = CleanupStatement(db, 27)

    /** Returns the number of rows removed. */
    fun deleteBefore(insertDate: Long): Int {
        database.assertNotSuspendingTransaction()
        val statement = deleteBeforeStatement.acquire()
        statement.bindLong(1, insertDate)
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
            deleteBeforeStatement.release(statement)
        }
    }
}
