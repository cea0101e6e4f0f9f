/*
 * Inserts disclaimer rows, and reads one thread's disclaimers together with their title and
 * description rich content. Inserts block the caller and run in a transaction. The read suspends
 * instead: it hands the bound query to a task, which Room's coroutine helper runs with a
 * cancellation signal.
 */
package app.database2

import app.entity.DisclaimerEntity

import androidx.room.util.createCancellationSignal
import app.database.query.QueryTask
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class DisclaimerDao(
    val __db: PepperDatabase_Impl,
) {
    private val __insertionAdapterOfDisclaimerEntity = ModelInsertionAdapter(__db, 8)

    val __preparedStmtOfDeleteAll = CleanupStatement(__db, 8)

    /**
     * All disclaimers in the list are written in one transaction, so a failure keeps none of them.
     */
    fun insertAll(disclaimerEntities: List<DisclaimerEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfDisclaimerEntity.insert(disclaimerEntities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The inner join means a disclaimer with no title row of type 7 is left out of the result. The
     * description comes from a left join, so its aliased columns are NULL when it is missing. Rows
     * come back by ascending sort value.
     */
    suspend fun getDisclaimers(threadId: Long): Any? {
        val _sql: String = """
            SELECT disclaimers.*,
            title.rich_content_object_id as title_rich_content_object_id,
            title.rich_content_object_type as title_rich_content_object_type,
            title.rich_content_content as title_rich_content_content,
            title.rich_content_tags_info as title_rich_content_tags_info,
            description.rich_content_object_id as description_rich_content_object_id,
            description.rich_content_object_type as description_rich_content_object_type,
            description.rich_content_content as description_rich_content_content,
            description.rich_content_tags_info as description_rich_content_tags_info
            FROM disclaimers
            LEFT JOIN rich_content as description
                ON disclaimers_id = description.rich_content_object_id
                AND description.rich_content_object_type = 6
            INNER JOIN rich_content as title
                ON disclaimers_id = title.rich_content_object_id
                AND title.rich_content_object_type = 7
            WHERE disclaimers_thread_id = ?
            ORDER BY disclaimers_sort_value ASC
        """
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // Returns the signal used to cancel the query
        _statement.bindLong(1, threadId)
        // Cancelling the calling coroutine cancels the running query through this signal.
        val _cancellationSignal = createCancellationSignal()
        val _task = QueryTask(26, this, _statement, false)
        // Suspends until the query completes and returns whatever the task produces, typed Any?.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, _task)
    }
}
