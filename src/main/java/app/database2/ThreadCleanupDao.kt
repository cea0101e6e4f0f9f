/*
 * Provides a pooled update/delete statement run in a blocking transaction, and a suspending insert
 * that stores one PinnedThreadMetadataEntity and returns its row id.
 */
package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.PinnedThreadMetadataEntity
import com.pelnono.database.PepperDatabase_Impl
import java.util.concurrent.Callable

class ThreadCleanupDao(__db: PepperDatabase_Impl) {
    val __db: RoomDatabase = __db

    private val insertionAdapter: ModelInsertionAdapter =
            ModelInsertionAdapter(__db, 24)

    val deleteStatementPool: MessageRichContentCleanupQuery =
        MessageRichContentCleanupQuery(__db, 13)

    private val pinnedAdapter: MessageRichContentCleanupQuery =
            MessageRichContentCleanupQuery(__db, 14)

    /**
     * Takes its statement from pinnedAdapter, runs it in a transaction and returns the
     * affected-row count. The statement goes back to the pool after the transaction ends, even on
     * failure.
     */
    fun deleteOrphanedThreadsRoom(): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = pinnedAdapter.acquire()
        return try {
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            pinnedAdapter.release(_stmt)
        }
    }

    /** Writes the pinned thread's hidden flag (pinned_threads_metadata); returns the row id. */
    suspend fun setQuotaLimit(metadata: PinnedThreadMetadataEntity): Long =
        CoroutinesRoom.execute(__db, true, Callable {
            // CoroutinesRoom.execute is already asked for a transaction (true), and the explicit
            // begin/end nests inside it. Without setTransactionSuccessful, the insert would be
            // rolled back.
            __db.beginTransaction()
            try {
                val _result = insertionAdapter.insertAndReturnId(metadata)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })
}
