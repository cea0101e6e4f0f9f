/*
 * Gives access to thread metadata. insertAll writes rows in a blocking transaction through
 * insertAdapter. threadMetadataImageListDisplayTrackingPixel reads one column for a single id
 * through CoroutinesRoom.execute, using its own Callable that closes the cursor and releases the
 * query when done. The three pixel statements are built once in init and kept as fields.
 */
package app.database2

import androidx.room.util.createCancellationSignal
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom

class ThreadMetadataDao(
    db: PepperDatabase_Impl
) {
    public val database: RoomDatabase = db
    public val insertAdapter: MultiTableInsertAdapter
    public val pixelStatement: SearchAndThreadCleanupStatement
    public val pixelUpdateStatement: SearchAndThreadCleanupStatement
    public val pixelDeleteStatement: SearchAndThreadCleanupStatement
    init {
        this.insertAdapter = MultiTableInsertAdapter(db, 7)
        this.pixelStatement = SearchAndThreadCleanupStatement(db, 21)
        this.pixelUpdateStatement = SearchAndThreadCleanupStatement(db, 22)
        this.pixelDeleteStatement = SearchAndThreadCleanupStatement(db, 23)
    }

    public suspend fun threadMetadataImageListDisplayTrackingPixel(threadMetadataId: Long): String? {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT thread_metadata_image_list_display_tracking_pixel\n            FROM thread_metadata\n            WHERE thread_metadata_id = ?\n        ", 1)
        // Binds the id to the first argument and creates the cancellation signal.
        _statement.bindLong(1, threadMetadataId)
        val _cancellationTokenSource = createCancellationSignal()
        val database = this.database
        val callable = Callable<String?> {
            // The cancellation signal goes to query as well as to execute, so cancelling the
            // coroutine can stop the running query.
            val _cursor = query(database, _statement, false, _cancellationTokenSource)
            try {
                // Returns null both when no row has that id and when the column is NULL; only the
                // first row is read.
                if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getString(0) else null
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
        return CoroutinesRoom.execute(database, false, _cancellationTokenSource, callable)
    }

    /**
     * A null collection is a no-op. Null elements are dropped, and the rest are inserted as one
     * batch in a single transaction.
     */
    public fun insertAll(threadMetadata: Collection<*>?) {
        if (threadMetadata != null) {
            val list = threadMetadata.filterNotNullTo(ArrayList())
            val _cursor = this.database
            _cursor.assertNotSuspendingTransaction()
            _cursor.beginTransaction()
            try {
                this.insertAdapter.insert(list);
                _cursor.setTransactionSuccessful()
            } finally {
                _cursor.endTransaction()
            }
        }
    }
}
