/*
 * Writes destination records in batches. It also runs the prepared statement held in
 * countStatement inside a transaction and returns the number of rows that statement changed.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class DestinationDao2(__db: PepperDatabase_Impl) {
    @JvmField
    val database: RoomDatabase

    @JvmField
    val insertAdapter: ModelInsertionAdapter

    @JvmField
    val deleteAdapter: CleanupStatement

    @JvmField
    val countStatement: CleanupStatement

    init {
        this.database = __db
        this.insertAdapter = ModelInsertionAdapter(__db, 10)
        this.deleteAdapter = CleanupStatement(__db, 11)
        this.countStatement = CleanupStatement(__db, 12)
    }

    /**
     * Null input is skipped without opening a transaction. Null elements are filtered out before
     * insertAdapter sees the list, and an empty list still begins and commits a transaction.
     */
    fun insertAll(collection: Collection<*>?) {
        if (collection != null) {
            val iterUse = collection.filterNotNullTo(ArrayList())
            this.database.assertNotSuspendingTransaction()
            this.database.beginTransaction()
            try {
                insertAdapter.insert(iterUse)
                this.database.setTransactionSuccessful()
            } finally {
                this.database.endTransaction()
            }
        }
    }

    fun count(): Int {
        this.database.assertNotSuspendingTransaction()
        val sqlQueryCompanion = this.countStatement.acquire()
        try {
            this.database.beginTransaction()
            try {
                // executeUpdateDelete reports the rows the statement changed, and the change is
                // committed only once setTransactionSuccessful runs. The outer finally releases
                // the statement even on failure.
                val nC: Int = sqlQueryCompanion.executeUpdateDelete()
                this.database.setTransactionSuccessful()
                return nC
            } finally {
                this.database.endTransaction()
            }
        } finally {
            this.countStatement.release(sqlQueryCompanion)
        }
    }
}
