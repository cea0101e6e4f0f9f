/*
 * Executes one prepared write statement in a transaction of its own and returns how many rows it
 * changed; the outer finally returns the statement to its wrapper even when execution or the
 * commit fails.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class ReminderCountDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val statement: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 18)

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
