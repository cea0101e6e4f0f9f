/*
 * Holds a Room database, several adapters and statements built on it, and one suspending query
 * that reads a thread's user id. The LinkedDao receives this instance as well as the database.
 */
package app.sync2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.database2.MultiTableInsertAdapter
import app.database.tasks.MultiTaskCallable
import com.pelnono.database.PepperDatabase_Impl

class ThreadUserDao(__db: PepperDatabase_Impl) {

    val database: RoomDatabase = __db

    val insertionAdapter = LinkedDao(__db, this, 1)

    val updateAdapter = MultiTableInsertAdapter(__db, 29)

    val deleteThreads = TableInserter(__db, 0)

    val deleteMessages = TableInserter(__db, 1)

    val clearCache = ListCleanupStatement(__db, 6)

    val resetState = ListCleanupStatement(__db, 7)

    /**
     * Binds threadId to the single placeholder and runs the query outside a transaction. The
     * cancellation signal lets Room stop the query if the coroutine is cancelled, and
     * MultiTaskCallable with 3 reads the result, typed only as Any?.
     */
    suspend fun findUserIdByThreadId(threadId: Long): Any? {
        val statement = RoomSQLiteQuery.acquire(
            "\n            SELECT threads_user_id\n            FROM threads\n            WHERE threads_id = ?\n        ",
            (1)
        )
        val _cancellationSignal = CancellationSignal()
        var _argIndex = (1)
        statement.bindLong(_argIndex, threadId)
        return CoroutinesRoom.execute(database, false, _cancellationSignal, MultiTaskCallable(3, this, statement))
    }

}
