/*
 * Holds the top-badge insert adapter and one prepared write. count() runs the write in its own
 * transaction and returns the changed rows. insertAll stores a batch in a single transaction.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class TopBadgeDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val insertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 15)
    val statement: CleanupQuery = CleanupQuery(__db, 23)

    // Runs the prepared write statement and returns the number of affected rows.
    fun count(): Int {
        val db = this.db
        db.assertNotSuspendingTransaction()
        val statement = this.statement
        val stmt = statement.acquire()
        return try {
            db.beginTransaction()
            try {
                val result = stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    fun insertAll(topBadges: Collection<*>?) {
        if (topBadges != null) {
            // A null collection is ignored and null entries are filtered out, so only non-null
            // items reach the adapter; a throw from any insert rolls back the whole batch.
            val list = topBadges.filterNotNull()
            val db = this.db
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                insertAdapter.insert(list)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
