package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow
import app.model.Reaction2

/**
 * Holds the query for comments the user posted locally.
 */
class PostedCommentDao(__db: PepperDatabase_Impl) {
    private val __db: RoomDatabase = __db

    private val deleteStatementPool: MessageRichContentCleanupQuery =
        MessageRichContentCleanupQuery(__db, 15)

    private val reactionAdapter: MessageRichContentCleanupQuery =
            MessageRichContentCleanupQuery(__db, 16)

    public fun reactionTypeFromString(value: String): Reaction2 {
        return when (value) {
            "LIKE" -> Reaction2.LIKE
            "FUNNY" -> Reaction2.FUNNY
            "HELPFUL" -> Reaction2.HELPFUL
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: "
                    .plus(value))
        }
    }

    /**
     * Blocking delete in its own transaction; returns the number of rows removed.
     */
    fun deleteOrphanedCommentsRoom(): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = reactionAdapter.acquire()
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
            reactionAdapter.release(_stmt)
        }
    }

    /**
     * Posted comments for one list, oldest first, excluding any comment that already appears in
     * comment_lists for the same hash, so none is shown twice.
     */
    fun observePostedComments(listIdHash: String): Flow<Any?> {
        val _sql: String  = """
            SELECT *
            FROM posted_comment_lists
            INNER JOIN comments
                ON posted_comment_lists_comment_id = comments_id
            INNER JOIN users
                ON comments_user_id = users_id
            INNER JOIN rich_content
                ON comments_id = rich_content_object_id
                AND rich_content_object_type = 3
            LEFT JOIN badges
                ON users_best_badge = badges_id
            LEFT JOIN user_statistics
                ON users_id = user_statistics_id
            INNER JOIN reaction_counters
                ON comments_id = reaction_counters_comment_id
            WHERE posted_comment_lists_list_id_hash = ?
            AND posted_comment_lists_comment_id NOT IN (
                SELECT comment_lists_comment_id
                FROM comment_lists
                WHERE comment_lists_list_id_hash = ?
            )
            ORDER BY posted_comment_lists_posted_date_in_milliseconds ASC
        """
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // The same hash fills both placeholders: the outer filter and the NOT IN subquery.
        _statement.bindString(_argIndex, listIdHash)
        _argIndex = 2
        _statement.bindString(_argIndex, listIdHash)
        // comment_lists is watched as well, so a comment arriving there removes it from this
        // result.
        val _inputDataSet: Array<String> = arrayOf("posted_comment_lists",
                "comments",
                "users",
                "rich_content",
                "badges",
                "user_statistics",
                "reaction_counters",
                "comment_lists")
        return CoroutinesRoom.createFlow(__db, false,
                _inputDataSet
                , PostedCommentListLoader(7, this, _statement))
    }
}
