package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class BadgeDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val insertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 14)
    val statement18: CleanupQuery = CleanupQuery(__db, 18)
    val statement19: CleanupQuery = CleanupQuery(__db, 19)
    val statement20: CleanupQuery = CleanupQuery(__db, 20)

    init {
        // Built only for its constructor's effects; no reference is kept.
        CleanupQuery(__db, 21)
    }

    val countStatement: CleanupQuery = CleanupQuery(__db, 22)

    // Runs the prepared write statement and returns the number of affected rows.
    fun count(): Int {
        val db = this.db
        // Blocking write; it must not run inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val statement = this.countStatement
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

    /**
     * A null list is a no-op. Null entries are filtered out, and all badges are inserted in one
     * transaction, so a failure inserts none.
     */
    fun insertAll(badges: ArrayList<*>?) {
        if (badges != null) {
            val list = badges.filterNotNull()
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
