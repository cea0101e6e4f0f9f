package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import app.database.query.QueryTask
import app.model.ReactionType
import app.model2.CommentFull

/**
 * [HighlightedCommentDao] as Room generates it. The highlighted comments are read by
 * app.database.query.QueryTask (its last task), which maps the rewritten column list by position.
 */
class HighlightedCommentDao_Impl(db: RoomDatabase) : HighlightedCommentDao() {
    @JvmField
    val __db: RoomDatabase = db

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM highlighted_comment_list"
    }

    override fun deleteAll(): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    override suspend fun observeHighlightedComments(listIdHash: String): List<CommentFull> {
        val _statement = RoomSQLiteQuery.acquire("SELECT `comments_id`, `comments_thread_id`, `comments_parent_comment_id`, `comments_user_id`, `comments_can_like`, `comments_editable`, `comments_flags`, `comments_likes`, `comments_permalink`, `comments_posted`, `comments_status`, `comments_updated`, `comments_user_reaction`, `comments_children_count`, `comments_highlighted_child_id`, `comments_replied_to_comment_id`, `comments_replied_to_user_id`, `comments_replied_to_username`, `comments_can_reply`, `comments_is_from_thread_poster`, `comments_is_new`, `comments_has_new_children`, `comments_can_be_reported`, `comments_reported`, `users_id`, `users_best_badge`, `users_active_thread_count`, `users_can_ignore`, `users_comment_count`, `users_comments_per_day`, `users_description`, `users_flags`, `users_followable`, `users_followed`, `users_has_profile_user_type_banner`, `users_has_thread_user_type_banner`, `users_icon_detail_url`, `users_icon_list_url`, `users_ignored`, `users_joined`, `users_likes_received`, `users_messageable`, `users_pepper_url`, `users_should_display_title_in_thread_list`, `users_status`, `users_thread_count`, `users_title`, `users_title_style`, `users_user_type_expired_icon_url`, `users_user_type_icon_url`, `users_username`, `rich_content_object_id`, `rich_content_content`, `rich_content_object_type`, `rich_content_tags_info`, `badges_id`, `badges_description`, `badges_detail`, `badges_image_greyscale_uri_large`, `badges_image_greyscale_uri_small`, `badges_uri_large_large`, `badges_uri_large_small`, `badges_locked_description`, `badges_name`, `user_statistics_id`, `user_statistics_average_deal_temp`, `user_statistics_comment_count`, `user_statistics_deal_comment_count`, `user_statistics_deal_count`, `user_statistics_discussion_comment_count`, `user_statistics_discussion_count`, `user_statistics_follower_count`, `user_statistics_hottest_deal_temp`, `user_statistics_like_count`, `user_statistics_percentage_of_hot_deals`, `reaction_counters_comment_id`, `reaction_counters_like`, `reaction_counters_helpful`, `reaction_counters_funny` FROM (\n            SELECT *\n            FROM highlighted_comment_list\n            INNER JOIN comments\n                ON highlighted_comment_list_comment_id = comments_id\n            INNER JOIN users\n                ON comments_user_id = users_id\n            INNER JOIN rich_content\n                ON comments_id = rich_content_object_id\n                AND rich_content_object_type = 3\n            LEFT JOIN badges\n                ON users_best_badge = badges_id\n            LEFT JOIN user_statistics\n                ON users_id = user_statistics_id\n            INNER JOIN reaction_counters\n                ON comments_id = reaction_counters_comment_id\n            WHERE highlighted_comment_list_list_id_hash = ?\n            ORDER BY comments_posted ASC\n        )", 1)
        _statement.bindString(1, listIdHash)
        val _cancellationSignal = createCancellationSignal()
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, QueryTask(29, this, _statement, false)) as List<CommentFull>
    }

    /** The stored name of a reaction back to its constant; an unknown name throws. */
    fun toReactionType(value: String): ReactionType = when (value) {
        "LIKE" -> ReactionType.LIKE
        "FUNNY" -> ReactionType.FUNNY
        "HELPFUL" -> ReactionType.HELPFUL
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
}
