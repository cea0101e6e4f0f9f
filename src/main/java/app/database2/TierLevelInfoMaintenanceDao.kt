/*
 * Runs one shared delete statement inside its own transaction and returns the number of rows it
 * removed.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class TierLevelInfoMaintenanceDao(db: PepperDatabase_Impl) {

    val db: RoomDatabase = db
    val deleteStatement = SearchAndThreadCleanupStatement(db, 28)

    fun deleteAll(): Int {

        db.assertNotSuspendingTransaction()

        val statement: SupportSQLiteStatement = deleteStatement.acquire()

        val result: Int

        try {
            db.beginTransaction()

            try {
                // If this throws, the exception propagates and result is never read. The return
                // below runs only after the transaction has ended and the statement has been
                // released.
                result = statement.executeUpdateDelete()

                db.setTransactionSuccessful()

            } finally {
                db.endTransaction()
            }

        } finally {
            deleteStatement.release(statement)
        }

        return result
    }

}
