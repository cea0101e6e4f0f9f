/*
 * Gives blocking access to thread rows. insertAll writes a collection through insertAdapter, and
 * deleteAll runs the shared statement. Each works in its own transaction that is marked successful
 * only when the work completes.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class ThreadDao2(
    db: PepperDatabase_Impl
) {
    public val database: RoomDatabase = db
    public val insertAdapter: ModelInsertionAdapter
    public val statement: MessageRichContentCleanupQuery
    init {
        this.insertAdapter = ModelInsertionAdapter(db, 18)
        // Created but not stored.
        CleanupStatement(db, 29)
        this.statement = MessageRichContentCleanupQuery(db, 0)
    }

    /**
     * Returns the row count reported by executeUpdateDelete; the outer finally returns the
     * statement to its holder even if the transaction fails.
     */
    public fun deleteAll(): Int {
        val _cursor = this.database
        _cursor.assertNotSuspendingTransaction()
        val _stmt = this.statement.acquire()
        try {
            _cursor.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                _cursor.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.endTransaction()
            }
        } finally {
            this.statement.release(_stmt)
        }
    }

    /**
     * A null collection does nothing, and null elements are filtered out before one batch insert.
     */
    public fun insertAll(threads: Collection<*>?) {
        if (threads != null) {
            val list = threads.filterNotNullTo(ArrayList())
            val _cursor = this.database
            _cursor.assertNotSuspendingTransaction()
            _cursor.beginTransaction()
            try {
                this.insertAdapter.insert(list);
                _cursor.setTransactionSuccessful()
            } finally {
                _cursor.endTransaction()
            }
        }
    }
}
