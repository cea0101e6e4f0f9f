/*
 * Serves the pinned comments of one list as Room flows, in ascending or descending sort order. It
 * also runs a pooled update/delete statement in a transaction and converts strings to
 * ReactionType. Each observe method binds the list hash into a join of pinned_comment_lists with
 * comments, users, rich content, badges, statistics and reaction counters. It then hands the bound
 * statement to a CommentListLoader, which CoroutinesRoom.createFlow runs again whenever one of the
 * listed tables changes.
 */
package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow
import app.model.ReactionType

class PinnedCommentDao(__db: PepperDatabase_Impl) {
    val __db: RoomDatabase = __db

    private val deleteStatementPool: MessageRichContentCleanupQuery =
        MessageRichContentCleanupQuery(__db, 11)

    private val reactionAdapter: MessageRichContentCleanupQuery =
            MessageRichContentCleanupQuery(__db, 12)

    /**
     * Matching is exact and case-sensitive: "LIKE" maps to ReactionType.LIKE, while "like" or any
     * other text throws IllegalArgumentException.
     */
    public fun reactionTypeFromString(value: String): ReactionType {
        return when (value) {
            "LIKE" -> ReactionType.LIKE
            "FUNNY" -> ReactionType.FUNNY
            "HELPFUL" -> ReactionType.HELPFUL
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: "
                    .plus(value))
        }
    }

    fun deleteOrphanedCommentsRoom(): Int {
        __db.assertNotSuspendingTransaction()
        // The statement comes from reactionAdapter and goes back to it in the outer finally, after
        // the transaction has ended. The returned value is the affected-row count.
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

    fun observePinnedComments(listIdHash: String): Flow<Any?> {
        // The inner joins keep only pinned rows whose comment has a user, a rich_content row of
        // object type 3 and a reaction_counters row. The left joins keep rows whose user has no
        // badge or no statistics row, and those columns come back NULL.
        val _sql: String  = """
            SELECT *
            FROM pinned_comment_lists
            INNER JOIN comments
                ON pinned_comment_lists_comment_id = comments_id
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
            WHERE pinned_comment_lists_list_id_hash = ?
            ORDER BY pinned_comment_lists_sort_value ASC
        """
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Slot 1 is the only placeholder, the list hash in the WHERE clause.
        _statement.bindString(_argIndex, listIdHash)
        // Lists every table the SQL reads, so a write to any of them makes the flow run the query
        // again.
        val _inputDataSet: Array<String> = arrayOf("pinned_comment_lists",
                "comments",
                "users",
                "rich_content",
                "badges",
                "user_statistics",
                "reaction_counters")
        // The flow emits the loader's result when collected and again after each invalidation of
        // the tables above. The false argument means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false,
                _inputDataSet
                , CommentListLoader(this, _statement, 0))
    }

    /**
     * Same query and table set as observePinnedComments, except that rows are ordered DESC. The
     * loader receives 1 instead of 0.
     */
    fun observePinnedCommentsDescending(listIdHash: String): Flow<Any?> {
        val _sql: String  = """
            SELECT *
            FROM pinned_comment_lists
            INNER JOIN comments
                ON pinned_comment_lists_comment_id = comments_id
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
            WHERE pinned_comment_lists_list_id_hash = ?
            ORDER BY pinned_comment_lists_sort_value DESC
        """
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, listIdHash)
        val _inputDataSet: Array<String> = arrayOf("pinned_comment_lists",
                "comments",
                "users",
                "rich_content",
                "badges",
                "user_statistics",
                "reaction_counters")
        return CoroutinesRoom.createFlow(__db, false,
                _inputDataSet
                , CommentListLoader(this, _statement, 1))
    }
}
