/*
 * Updates user statistics through prepared statements built at construction. count runs one write
 * and returns the changed rows, while updateTextFields and updateCounters bind values into their
 * statements and run them. Each write borrows its statement with acquire, runs it in its own
 * transaction and returns it with release.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class StatisticsDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val insertAdapter: ModelInsertionAdapter = ModelInsertionAdapter(__db, 26)

    init {
        MessageRichContentCleanupQuery(__db, 20)
    }

    val statement21: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 21)
    val countersStatement: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 22)
    val statement23: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 23)
    val textFieldsStatement: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 24)
    val countStatement: MessageRichContentCleanupQuery = MessageRichContentCleanupQuery(__db, 25)

    // Runs the prepared write statement and returns the number of affected rows.
    fun count(): Int {
        val db = this.db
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

    fun updateTextFields(userId: Long, interests: String?, bioPlaintext: String?) {
        val db = this.db
        db.assertNotSuspendingTransaction()
        val statement = this.textFieldsStatement
        val stmt = statement.acquire()
        // A null argument binds SQL NULL rather than being skipped. Positions 1 and 2 take
        // interests and bio text and position 3 the user id, which must line up with the
        // placeholders of the statement's SQL.
        if (interests == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindString(1, interests)
        }
        if (bioPlaintext == null) {
            stmt.bindNull(2)
        } else {
            stmt.bindString(2, bioPlaintext)
        }
        stmt.bindLong(3, userId)
        try {
            db.beginTransaction()
            try {
                // The changed-row count is discarded, so updating an id that has no row is not
                // reported as an error.
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    fun updateCounters(userId: Long, bestDeal: Long?, deals: Int) {
        val db = this.db
        db.assertNotSuspendingTransaction()
        val statement = this.countersStatement
        val stmt = statement.acquire()
        // A null bestDeal writes NULL to position 1; deals is widened to Long for position 2 and
        // userId fills position 3. Example: userId 42, bestDeal null and deals 3 bind NULL, 3, 42.
        if (bestDeal == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindLong(1, bestDeal)
        }
        stmt.bindLong(2, deals.toLong())
        stmt.bindLong(3, userId)
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }
}
