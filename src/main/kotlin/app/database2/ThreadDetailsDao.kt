package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import java.util.concurrent.Callable

/** The thread-details DAO (table threads) as Room generates it. */
class ThreadDetailsDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** The detail icon of one thread; null when the thread or its icon is missing. */
    suspend fun loadIconUrl(threadId: Long): String? {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT threads_icon_detail_url\n            FROM threads\n            WHERE threads_id = ?\n        ", 1)
        _statement.bindLong(1, threadId)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
            val _cursor = query(database, _statement, false, null)
            try {
                if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getString(0) else null
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }
}
