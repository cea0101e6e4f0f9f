package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.entity.ListBannerMetadataEntity
import java.util.concurrent.Callable

/** The list-banner metadata DAO (table list_banners_metadata) as Room generates it. */
class ListBannerMetadataDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val insertAdapter: ModelInsertionAdapter = ModelInsertionAdapter(db, 16)

    /** Stores a list banner's metadata (hidden); returns the row id. */
    suspend fun insert(metadata: ListBannerMetadataEntity): Long =
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                val result = insertAdapter.insertAndReturnId(metadata)
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
        })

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
