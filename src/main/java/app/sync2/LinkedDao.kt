/*
 * Supplies Room with the insert SQL for comment rows and copies one CommentEntity into the
 * statement's 24 placeholders. Room calls createQuery to compile the statement and calls bind for
 * each entity inserted. Because of INSERT OR REPLACE, a row that conflicts on a unique constraint
 * replaces the stored row instead of failing the insert.
 */
package app.sync2

import com.pelnono.database.PepperDatabase_Impl
import app.entity.CommentEntity
import app.model.ReactionType
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter

// Insert-or-replace statement for comment rows; both kinds bind the same columns.
class LinkedDao(
    database: PepperDatabase_Impl,
    val owner: Any,
    val kind: Int,
) : EntityInsertionAdapter<Any>(database) {
    /**
     * Both kind branches return the same text, so a column added to the table must be added to
     * both strings and given a matching bind call below.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `comments` (`comments_id`,`comments_thread_id`,`comments_parent_comment_id`,`comments_user_id`,`comments_can_like`,`comments_editable`,`comments_flags`,`comments_likes`,`comments_permalink`,`comments_posted`,`comments_status`,`comments_updated`,`comments_user_reaction`,`comments_children_count`,`comments_highlighted_child_id`,`comments_replied_to_comment_id`,`comments_replied_to_user_id`,`comments_replied_to_username`,`comments_can_reply`,`comments_is_from_thread_poster`,`comments_is_new`,`comments_has_new_children`,`comments_can_be_reported`,`comments_reported`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `comments` (`comments_id`,`comments_thread_id`,`comments_parent_comment_id`,`comments_user_id`,`comments_can_like`,`comments_editable`,`comments_flags`,`comments_likes`,`comments_permalink`,`comments_posted`,`comments_status`,`comments_updated`,`comments_user_reaction`,`comments_children_count`,`comments_highlighted_child_id`,`comments_replied_to_comment_id`,`comments_replied_to_user_id`,`comments_replied_to_username`,`comments_can_reply`,`comments_is_from_thread_poster`,`comments_is_new`,`comments_has_new_children`,`comments_can_be_reported`,`comments_reported`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, value: Any) {
        // This is an unchecked cast: passing anything other than a CommentEntity throws
        // ClassCastException before any value is bound.
        val entity = value as CommentEntity
        // Each bind index is the position of its column in the INSERT list, so index 1 is
        // comments_id and 24 is comments_reported; reordering the columns needs the same change
        // here.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.threadId)
        val parentCommentId = entity.parentCommentId
        // Nullable ids are written as SQL NULL, not as a default such as 0, so a missing value
        // stays distinct from a real one.
        if (parentCommentId == null) statement.bindNull(3) else statement.bindLong(3, parentCommentId)
        statement.bindLong(4, entity.userId)
        // Booleans are stored as integers, 1 for true and 0 for false, because SQLite has no
        // boolean type.
        statement.bindLong(5, if (entity.canLike) 1L else 0L)
        statement.bindLong(6, if (entity.editable) 1L else 0L)
        // flags and likes are widened to Long for bindLong; childrenCount below gets the same
        // treatment when it is not null.
        statement.bindLong(7, entity.flags.toLong())
        statement.bindLong(8, entity.likes.toLong())
        // permalink and status are non-null strings here, so they are bound directly with no null
        // branch.
        statement.bindString(9, entity.permalink)
        statement.bindLong(10, entity.posted)
        statement.bindString(11, entity.status)
        statement.bindLong(12, entity.updated)
        val userReaction = entity.userReaction
        // The reaction is stored as fixed text, not the enum ordinal, so reordering ReactionType does
        // not change stored rows. Because this when is an expression, a new ReactionType constant
        // must be mapped here before it compiles.
        if (userReaction == null) statement.bindNull(13) else statement.bindString(13, when (userReaction) {
            ReactionType.LIKE -> "LIKE"
            ReactionType.FUNNY -> "FUNNY"
            ReactionType.HELPFUL -> "HELPFUL"
        })
        val childrenCount = entity.childrenCount
        if (childrenCount == null) statement.bindNull(14) else statement.bindLong(14, childrenCount.toLong())
        val highlightedChildId = entity.highlightedChildId
        if (highlightedChildId == null) statement.bindNull(15) else statement.bindLong(15, highlightedChildId)
        val repliedToCommentId = entity.repliedToCommentId
        if (repliedToCommentId == null) statement.bindNull(16) else statement.bindLong(16, repliedToCommentId)
        val repliedToUserId = entity.repliedToUserId
        if (repliedToUserId == null) statement.bindNull(17) else statement.bindLong(17, repliedToUserId)
        val repliedToUsername = entity.repliedToUsername
        if (repliedToUsername == null) statement.bindNull(18) else statement.bindString(18, repliedToUsername)
        statement.bindLong(19, if (entity.canReply) 1L else 0L)
        statement.bindLong(20, if (entity.isFromThreadPoster) 1L else 0L)
        statement.bindLong(21, if (entity.isNew) 1L else 0L)
        statement.bindLong(22, if (entity.hasNewChildren) 1L else 0L)
        statement.bindLong(23, if (entity.canBeReported) 1L else 0L)
        statement.bindLong(24, if (entity.reported) 1L else 0L)
    }
}
