package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.model.ReactionType
import app.model2.CommentFull
import app.model2.CommentFullFromCommentLists
import com.pelnono.database.PepperDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * [CommentListDao] as Room generates it; the observed rows are read by [CommentListDaoLoader]
 * (mode 1 ascending, mode 2 descending). The decompiled callers also reach the removal of one
 * comment's list entries through it ([insertAdapter]).
 */
class CommentListDao_Impl(db: RoomDatabase) : CommentListDao() {
    @JvmField
    val database: RoomDatabase = db

    /** Removes the list entries of one comment. */
    @JvmField
    val insertAdapter: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 6)

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM comment_lists"
    }

    override fun deleteAll(): Int {
        database.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteAll.acquire()
        try {
            database.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                return _result
            } finally {
                database.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    override fun observeCommentsAsc(listIdHash: String): Flow<List<CommentFullFromCommentLists>> =
        observeComments(listIdHash, "ASC", 1)

    override fun observeCommentsDesc(listIdHash: String): Flow<List<CommentFullFromCommentLists>> =
        observeComments(listIdHash, "DESC", 2)

    private fun observeComments(listIdHash: String, order: String, mode: Int): Flow<List<CommentFullFromCommentLists>> {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM comment_lists\n            INNER JOIN comments\n                ON comment_lists_comment_id = comments_id\n            INNER JOIN users\n                ON comments_user_id = users_id\n            INNER JOIN rich_content\n                ON comments_id = rich_content_object_id\n                AND rich_content_object_type = 3\n            LEFT JOIN badges\n                ON users_best_badge = badges_id\n            LEFT JOIN user_statistics\n                ON users_id = user_statistics_id\n            INNER JOIN reaction_counters\n                ON comments_id = reaction_counters_comment_id\n            WHERE comment_lists_list_id_hash = ?\n            ORDER BY comment_lists_sort_value $order\n        ", 1)
        _statement.bindString(1, listIdHash)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false,
            arrayOf("comment_lists", "comments", "users", "rich_content", "badges", "user_statistics", "reaction_counters"),
            withHighlightedChildren(CommentListDaoLoader(this, _statement, mode))) as Flow<List<CommentFullFromCommentLists>>
    }

    /**
     * The rows with each comment's highlighted child (CommentFull's relation on comments_highlighted_child_id), read as
     * Room reads a relation: the child's full comment by its id, as [CommentDao.loadComment] reads one.
     */
    private fun withHighlightedChildren(rows: CommentListDaoLoader): Callable<Any> = Callable {
        @Suppress("UNCHECKED_CAST")
        (rows.call() as List<CommentFullFromCommentLists>).map { row ->
            val childId = row.commentFull.comment.highlightedChildId ?: return@map row
            val query = RoomSQLiteQuery.acquire(COMMENT_BY_ID, 1)
            query.bindLong(1, childId)
            val child = CommentLoader((database as PepperDatabase).commentDao(), query, 0).call() as CommentFull?
            row.copy(commentFull = row.commentFull.copy(highlightedChild = child))
        }
    }

    private companion object {
        const val COMMENT_BY_ID = "\n            SELECT *\n            FROM comments\n            INNER JOIN users\n                ON comments_user_id = users_id\n            INNER JOIN rich_content\n                ON comments_id = rich_content_object_id\n                AND rich_content_object_type = 3\n            LEFT JOIN badges\n                ON users_best_badge = badges_id\n            LEFT JOIN user_statistics\n                ON users_id = user_statistics_id\n            INNER JOIN reaction_counters\n                ON comments_id = reaction_counters_comment_id\n            WHERE comments_id = ?\n        "
    }

    /** The stored name of a reaction back to its constant; an unknown name throws. */
    fun toReactionType(value: String): ReactionType = when (value) {
        "LIKE" -> ReactionType.LIKE
        "FUNNY" -> ReactionType.FUNNY
        "HELPFUL" -> ReactionType.HELPFUL
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /** Removes the comment gaps whose thread is gone. */
    @JvmField
    val gapCleanupStatement: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 5)

    /** the database cleanup step: comment_gaps */
    override fun deleteOrphanedGaps(): Int {
        database.assertNotSuspendingTransaction()
        val statement = gapCleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            gapCleanupStatement.release(statement)
        }
    }
}
