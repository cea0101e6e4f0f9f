/*
 * Runs one prepared write statement, built when the DAO is created, inside its own transaction.
 * count() returns the number of rows it changed and rolls back if execution throws. It always
 * releases the borrowed statement afterwards.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class ChangeCountDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val statement: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 17)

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
