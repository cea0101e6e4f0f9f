/*
 * Keeps highlighted comment lists keyed by list id hash. One statement clears them, and another
 * reads one list's comments with their authors, rich content and reaction counters.
 */
package app.database2

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import app.model2.CommentFull

@Dao
abstract class HighlightedCommentDao {

    @Query("DELETE FROM highlighted_comment_list")
    abstract fun deleteAll(): Int

    /**
     * This is a suspend call that returns one list with no later updates, oldest post first. A row
     * is dropped if its comment has no user, no rich content of type 3 or no reaction counter.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT *
            FROM highlighted_comment_list
            INNER JOIN comments
                ON highlighted_comment_list_comment_id = comments_id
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
            WHERE highlighted_comment_list_list_id_hash = :listIdHash
            ORDER BY comments_posted ASC
        """
    )
    abstract suspend fun observeHighlightedComments(
        listIdHash: String
    ): List<CommentFull>
}
