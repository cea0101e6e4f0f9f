/*
 * Reads and clears the cached comment lists, each keyed by a list id hash. The two observe queries
 * join each list entry to its comment, author, rich content and reaction counter, plus an optional
 * badge and statistics row, and differ only in sort direction. A third query removes comment gaps
 * left without a thread.
 */
package app.database2

import androidx.room.Dao
import androidx.room.Query
import app.model2.CommentFullFromCommentLists
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CommentListDao {

    /**
     * Empties comment_lists only, leaving the joined comment, user and counter rows in place, and
     * returns the number of rows removed.
     */
    @Query("DELETE FROM comment_lists")
    abstract fun deleteAll(): Int

    /**
     * The INNER JOINs drop an entry whose comment lacks a user, a rich content row of object type
     * 3, or a reaction counter. The LEFT JOINs keep authors without a badge or statistics and
     * leave those columns null. Entries with sort values 5, 1 and 3 come out as 1, 3, 5.
     */
    @Query(
        """
            SELECT *
            FROM comment_lists
            INNER JOIN comments
                ON comment_lists_comment_id = comments_id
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
            WHERE comment_lists_list_id_hash = :listIdHash
            ORDER BY comment_lists_sort_value ASC
        """
    )
    abstract fun observeCommentsAsc(listIdHash: String): Flow<List<CommentFullFromCommentLists>>

    /**
     * Returns the same rows as observeCommentsAsc in reverse order, so sort values 5, 1 and 3 come
     * out as 5, 3, 1.
     */
    @Query(
        """
            SELECT *
            FROM comment_lists
            INNER JOIN comments
                ON comment_lists_comment_id = comments_id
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
            WHERE comment_lists_list_id_hash = :listIdHash
            ORDER BY comment_lists_sort_value DESC
        """
    )
    abstract fun observeCommentsDesc(listIdHash: String): Flow<List<CommentFullFromCommentLists>>

    /** Removes the comment gaps whose thread is gone; returns the rows deleted. */
    @Query("DELETE FROM comment_gaps WHERE NOT EXISTS (SELECT 1 FROM threads WHERE threads_id = comment_gaps_thread_id)")
    abstract fun deleteOrphanedGaps(): Int
}
