/*
 * count() borrows the prepared statement built at construction and runs it as an update or delete
 * inside a transaction that commits only when no exception is thrown. It returns the changed-row
 * count and hands the statement back in every case.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class ModerationCountDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db

    init {
        ModelInsertionAdapter(__db, 25)
    }

    val statement: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 19)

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
}
