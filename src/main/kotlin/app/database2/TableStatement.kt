package app.database2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The shared statements of the additional-info, template-notification, badge, banner and comment
 * DAOs, merged into one class the way [CommentCriteriaCleanupQuery] holds the next ones: [kind]
 * picks the SQL. Kinds the DAOs build but no code runs have no statement here (their SQL is not in
 * the tree); acquiring one of those fails.
 */
class TableStatement(database: RoomDatabase, val kind: Int) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String = when (kind) {
        // AdditionalInfoDao's clearAdapter: the database cleanup's additional_info step (the infos whose thread is gone).
        23 -> "\n            DELETE FROM additional_info\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_id = additional_info_thread_id\n            )\n        "
        24 -> "DELETE FROM android_template_notifications"
        25 -> "\n            DELETE FROM android_template_notifications\n            WHERE android_template_notifications_unique_id = ?\n        "
        // CommentDao's deleteAll2: a comment the server deleted leaves the lists (they inner-join the comments).
        29 -> "DELETE FROM comments WHERE comments_id = ?"
        else -> error("No statement for kind $kind")
    }
}
