/*
 * Stores destination URL records, counts how often a URL was recorded as not found, and deletes
 * records. Writes run in a transaction, using either a shared insertion adapter or a shared
 * statement that is acquired and released on each call. The count uses a pooled query, and its
 * cursor and query are freed in a finally.
 */
package app.database2

import app.entity.DestinationUrlEntity
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.pelnono.database.PepperDatabase_Impl

class DestinationUrlDao(
    val __db: PepperDatabase_Impl,
) {
    val __entityInsertionAdapterOfDestinationUrlEntity =
        ModelInsertionAdapter(__db, 7)

    val __preparedStmtOfInvalidate = CleanupStatement(__db, 5)

    init {
        // Created but not kept
        CleanupStatement(__db, 6)
    }

    private val __preparedStmtOfDeleteById = CleanupStatement(__db, 7)

    /**
     * Inserts the whole list in one transaction, so either every entity is written or none is.
     */
    fun insertUrls(destinationUrlEntities: List<DestinationUrlEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __entityInsertionAdapterOfDestinationUrlEntity.insert(destinationUrlEntities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /** How many not-found records (ReportNotFound's code in the hash column) [url] has. */
    fun notFoundCount(url: String): Int {
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM destination_urls WHERE destination_urls_url = ? AND destination_urls_hash = ?", 2)
        _statement.bindString(1, url)
        _statement.bindString(2, "404_DESTINATION_NOT_FOUND")
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false)
        // COUNT(*) returns one row, so three matching records give 3. The 0 branch only covers a
        // cursor with no rows.
        try { return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0 } finally { _cursor.close(); _statement.release() }
    }

    /**
     * Returns the number of rows that executeUpdateDelete reports as deleted, which is 0 when
     * nothing matched. The shared statement is released in the outer finally even if the
     * transaction throws.
     */
    fun deleteById(id: Long): Int {
        __db.assertNotSuspendingTransaction()
        val __stmt = __preparedStmtOfDeleteById.acquire()
        var _argIndex = 1
        __stmt.bindLong(_argIndex, id)
        try {
            __db.beginTransaction()
            try {
                val _result = __stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteById.release(__stmt)
        }
    }
}
