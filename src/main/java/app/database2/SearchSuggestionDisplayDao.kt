/*
 * Holds the database and two adapters for search suggestion displays, and runs the statement from
 * countAdapter as a blocking write inside a transaction.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class SearchSuggestionDisplayDao(database: PepperDatabase_Impl) {
    val database: RoomDatabase

    val insertAdapter: ModelInsertionAdapter

    val countAdapter: SearchAndThreadCleanupStatement

    init {
        this.database = database
        this.insertAdapter = ModelInsertionAdapter(database, 29)
        this.countAdapter = SearchAndThreadCleanupStatement(database, 5)
    }

    /**
     * Returns the number of rows changed, as reported by executeUpdateDelete. It throws if called
     * inside a suspending transaction, and the statement goes back to countAdapter even when
     * execution fails.
     */
    fun count(): Int {
        this.database.assertNotSuspendingTransaction()
        val _stmt = this.countAdapter.acquire()
        try {
            this.database.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
                return _result
            } finally {
                this.database.endTransaction()
            }
        } finally {
            this.countAdapter.release(_stmt)
        }
    }
}
