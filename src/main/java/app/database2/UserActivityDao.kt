/*
 * Runs blocking Room operations on user activities and their related update and thread rows.
 * Deletes go through CleanupQuery statements, a lookup maps one user_activities row by column
 * name, and thread rows are inserted in a batch. Each write first asserts it is not inside a
 * coroutine-based transaction and then opens its own transaction. It releases its statement in an
 * outer finally, so the statement goes back even when the transaction fails.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.UserActivityEntity
import com.pelnono.database.PepperDatabase_Impl

class UserActivityDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val activityInsertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 11)
    val threadInsertAdapter: RecordInsertionAdapter = RecordInsertionAdapter(__db, 6, false)
    val deleteUpdatesStatement: CleanupQuery = CleanupQuery(__db, 6)
    val deleteByThreadIdStatement: CleanupQuery = CleanupQuery(__db, 7)
    val deleteThreadsStatement: CleanupQuery = CleanupQuery(__db, 8)
    val deleteThreadByIdStatement: CleanupQuery = CleanupQuery(__db, 9)
    val deleteAllStatement: CleanupQuery = CleanupQuery(__db, 10)

    /**
     * Returns the number of rows reported by executeUpdateDelete, which is 0 when nothing matched.
     */
    fun deleteUpdates(): Int {
        db.assertNotSuspendingTransaction()
        // Each acquire must be paired with a release on the same CleanupQuery, as done in the
        // outer finally.
        val statement = deleteUpdatesStatement.acquire()
        try {
            db.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                // Returning inside the try still runs both finally blocks. endTransaction commits
                // because setTransactionSuccessful already ran.
                return result
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteUpdatesStatement.release(statement)
        }
    }

    fun deleteUserActivityUpdateEntityByThreadId(threadId: Long) {
        db.assertNotSuspendingTransaction()
        val statement = deleteByThreadIdStatement.acquire()
        // Fills the statement's first placeholder, so every activity update row of that thread is
        // deleted in one statement.
        statement.bindLong(1, threadId)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteByThreadIdStatement.release(statement)
        }
    }

    /** The stored activity of this id, or null (ActivityReader reads it before updating a row). */
    fun selectById(id: Long): UserActivityEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_activities WHERE user_activities_id = ?", 1)
        _statement.bindLong(1, id)
        db.assertNotSuspendingTransaction()
        // SELECT * is mapped by column name below, so the table's column order does not matter.
        val _cursor = query(db, _statement, false, null)
        try {
            // With no row for the id, the method returns null, and the finally block still closes
            // the cursor and releases the statement.
            if (!_cursor.moveToFirst()) return null
            // getColumnIndexOrThrow throws if the column is absent, and a NULL value yields null.
            fun text(column: String): String? = getColumnIndexOrThrow(_cursor, column).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
            fun number(column: String): Long = _cursor.getLong(getColumnIndexOrThrow(_cursor, column))
            // Display type and icon are forced with !!, so a NULL in either column throws. The
            // read flag is stored as a number, and any nonzero value is true.
            return UserActivityEntity(
                number("user_activities_id"), number("user_activities_badge_id"), number("user_activities_thread_id"),
                number("user_activities_type_id"), number("user_activities_created"), text("user_activities_destination_hash"),
                text("user_activities_display_type")!!, text("user_activities_icon")!!, text("user_activities_line1"),
                text("user_activities_line2"), text("user_activities_line3"), number("user_activities_read") != 0L,
                text("user_activities_thread_tracking_pixel_url"), number("user_activities_sync_date"),
            )
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * A null collection does nothing, and null elements are dropped. A non-null empty collection
     * still opens and commits a transaction.
     */
    fun insertUserActivityThreadEntities(threads: Collection<*>?) {
        if (threads != null) {
            val list = threads.filterNotNull()
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                threadInsertAdapter.insert(list)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Deletes through the statement held in deleteAllStatement, inside its own transaction, and
     * releases it even if the delete throws.
     */
    fun deleteAll() {
        db.assertNotSuspendingTransaction()
        val statement = deleteAllStatement.acquire()
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteAllStatement.release(statement)
        }
    }
}
