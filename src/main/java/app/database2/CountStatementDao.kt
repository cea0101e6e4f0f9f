/*
 * Runs one prepared write statement inside a transaction and returns how many rows it changed.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class CountStatementDao(__db: PepperDatabase_Impl) {
    @JvmField
    val database: RoomDatabase

    @JvmField
    val countStatement: TableStatement

    init {
        this.database = __db
        this.countStatement = TableStatement(__db, 27)
    }

    fun count(): Int {
        this.database.assertNotSuspendingTransaction()
        // The acquired statement is handed back through release in the outer finally, so it is
        // returned even when the transaction throws. When no rows match, the result is 0.
        val cleanupStatementAcquire = this.countStatement.acquire()
        try {
            this.database.beginTransaction()
            try {
                val nC: Int = cleanupStatementAcquire.executeUpdateDelete()
                this.database.setTransactionSuccessful()
                return nC
            } finally {
                this.database.endTransaction()
            }
        } finally {
            this.countStatement.release(cleanupStatementAcquire)
        }
    }
}
