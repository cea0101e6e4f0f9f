/*
 * Runs one shared write statement inside its own transaction on the calling thread and returns how
 * many rows it changed.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class BannerMaintenanceDao(db: PepperDatabase_Impl) {

    val db: RoomDatabase = db
    val insertAdapter = ModelInsertionAdapter(db, 21)
    val deleteAdapter = MessageRichContentCleanupQuery(db, 10)

    /**
     * Asserts it is not in a suspending transaction, commits only after the update succeeds, and
     * always releases the statement back to deleteAdapter.
     */
    fun deleteAllBanners(): Int {
        db.assertNotSuspendingTransaction()
        val statement = deleteAdapter.acquire()
        try {
            db.beginTransaction()
            try {
                val _result = statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                return _result
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteAdapter.release(statement)
        }
    }

}
