/*
 * Gives coroutine callers access to thread reminders, with each method handing its work to
 * CoroutinesRoom.execute. Both reads acquire a RoomSQLiteQuery and give it to a
 * ReminderQueryCallable. The callable's kind selects single-row or all-rows mapping, and the
 * callable releases the query when it is done. delete passes true for inTransaction and runs the
 * shared deleteStatement inside its own transaction.
 */
package app.database2

import androidx.room.util.createCancellationSignal
import app.entity.ThreadReminderEntity
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom

class ReminderDao(
    db: PepperDatabase_Impl
) {
    public val database: RoomDatabase = db
    public val insertAdapter: MultiTableInsertAdapter
    public val deleteStatement: SearchAndThreadCleanupStatement
    init {
        this.insertAdapter = MultiTableInsertAdapter(db, 8)
        this.deleteStatement = SearchAndThreadCleanupStatement(db, 24)
    }

    public suspend fun reminders(threadId: Long): ThreadReminderEntity? {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM thread_reminders\n            WHERE thread_reminders_thread_id = ?\n        ", 1)
        // Binds the id to the first argument and creates the cancellation signal.
        _statement.bindLong(1, threadId)
        val _cancellationTokenSource = createCancellationSignal()
        val database = this.database
        // Kind 1 takes ReminderQueryCallable's single-row branch, so the result is the first
        // matching reminder, or null when threadId has none.
        val callable = ReminderQueryCallable(this, _statement, 1)
        return CoroutinesRoom.execute(database, false, _cancellationTokenSource, callable) as ThreadReminderEntity?
    }

    /** Every stored reminder (what DeviceBootBroadcastReceiver schedules again after a reboot). */
    public suspend fun allReminders(): List<ThreadReminderEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM thread_reminders", 0)
        val _cancellationTokenSource = createCancellationSignal()
        // Kind 0 maps every row to a list.
        val callable = ReminderQueryCallable(this, _statement, 0)
        // The cast is unchecked because execute returns the callable's Any?, which for kind 0 is
        // an ArrayList of entities; an empty table gives an empty list.
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(this.database, false, _cancellationTokenSource, callable) as List<ThreadReminderEntity>
    }

    /** Removes the reminder of [threadId] (deleteStatement, kind 24); gives the rows removed. */
    public suspend fun delete(threadId: Long): Int = CoroutinesRoom.execute(this.database, true, java.util.concurrent.Callable {
        // Acquired inside the callable, so the statement is taken and returned around the work
        // itself; the outer finally releases it even when the update throws.
        val _stmt = deleteStatement.acquire()
        _stmt.bindLong(1, threadId)
        try {
            database.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                _result
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(_stmt)
        }
    })
}
