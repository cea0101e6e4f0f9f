package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.ThreadImageListEntity
import java.util.concurrent.Callable

/** The thread-image-list DAO (table thread_image_lists) as Room generates it. */
class ThreadImageListDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Removes the image lists of threads no longer stored. */
    @JvmField
    val deleteStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 18)

    /** The images of one thread, in their sort order. */
    suspend fun load(threadId: Long): List<ThreadImageListEntity> {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM thread_image_lists\n            WHERE thread_image_lists_thread_id = ?\n            ORDER BY thread_image_lists_sort_value ASC\n        ", 1)
        _statement.bindLong(1, threadId)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
            val _cursor = query(database, _statement, false, _cancellationSignal)
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "thread_image_lists_id")
                val _cursorIndexOfThreadId = getColumnIndexOrThrow(_cursor, "thread_image_lists_thread_id")
                val _cursorIndexOfImageUrl = getColumnIndexOrThrow(_cursor, "thread_image_lists_image_url")
                val _cursorIndexOfSortValue = getColumnIndexOrThrow(_cursor, "thread_image_lists_sort_value")
                val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "thread_image_lists_name")
                val _cursorIndexOfSlotId = getColumnIndexOrThrow(_cursor, "thread_image_lists_slot_id")
                val _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "thread_image_lists_path")
                val _cursorIndexOfVersion = getColumnIndexOrThrow(_cursor, "thread_image_lists_version")
                val _cursorIndexOfHeight = getColumnIndexOrThrow(_cursor, "thread_image_lists_height")
                val _cursorIndexOfWidth = getColumnIndexOrThrow(_cursor, "thread_image_lists_width")
                val _result = ArrayList<ThreadImageListEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(ThreadImageListEntity(
                        _cursor.getString(_cursorIndexOfId),
                        _cursor.getLong(_cursorIndexOfThreadId),
                        _cursor.getString(_cursorIndexOfImageUrl),
                        _cursor.getLong(_cursorIndexOfSortValue),
                        _cursor.getString(_cursorIndexOfName),
                        _cursor.getString(_cursorIndexOfSlotId),
                        if (_cursor.isNull(_cursorIndexOfPath)) null else _cursor.getString(_cursorIndexOfPath),
                        _cursor.getInt(_cursorIndexOfVersion),
                        _cursor.getInt(_cursorIndexOfHeight),
                        _cursor.getInt(_cursorIndexOfWidth),
                    ))
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }
}
