package app.database2

import app.entity.DestinationUrlEntity
import com.pelnono.database.PepperDatabase_Impl

class DestinationUrlDao(
    val __db: PepperDatabase_Impl,
) {
    val __entityInsertionAdapterOfDestinationUrlEntity =
        ModelInsertionAdapter(__db, 7)

    /**
     * Prepared once and reused through acquire and release, so every call shares this one
     * statement.
     */
    val __preparedStmtOfInvalidate = CleanupStatement(__db, 5)

    /**
     * The object is built for its constructor alone; nothing holds a reference to it afterwards.
     */
    init {
        // Created but not kept
        CleanupStatement(__db, 6)
    }

    private val __preparedStmtOfDeleteById = CleanupStatement(__db, 7)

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

    fun deleteById(id: Long): Int {
        __db.assertNotSuspendingTransaction()
        val __stmt = __preparedStmtOfDeleteById.acquire()
        var _argIndex = 1
        // Binding happens before the transaction opens, so a failed bind leaves no transaction to
        // end.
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
            // Releasing in the outer finally returns the statement even when the transaction
            // throws.
            __preparedStmtOfDeleteById.release(__stmt)
        }
    }
}
