/*
 * Gives Room one fixed SQL write statement per instance, chosen by queryIndex, that deletes, trims
 * or bulk-updates rows in updates, user_actions, user_activities, users and their side tables,
 * voucher_label, analytics_event and configuration. SharedSQLiteStatement asks createQuery for the
 * text when it first compiles the statement and then reuses the compiled form, so the final
 * queryIndex ties each instance to one query. Callers bind the ? placeholders in the order they
 * appear in the text.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CleanupQuery extends SharedSQLiteStatement {
    /**
     * Indexes 0 to 28 map to the listed cases, and any other value, negative ones included, gets
     * the default delete by configuration key.
     */
    public final int queryIndex;

    public CleanupQuery(RoomDatabase db, int queryIndex) {
        super(db);
        this.queryIndex = queryIndex;
    }

    @Override
    public final String createQuery() {
        return switch (queryIndex) {
            case 0 -> "\n            DELETE FROM updates\n            WHERE updates_id = ?\n        ";
            case 1 -> "\n            DELETE FROM updates\n            WHERE updates_thread_id = ?\n        ";
            // Removes updates whose thread row no longer exists, and takes no parameters.
            case 2 -> "\n            DELETE FROM updates\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_id = updates_thread_id\n            )\n        ";
            // Has no WHERE clause, so the single bound value is written to every updates row.
            case 3 -> "\n            UPDATE updates\n            SET updates_can_edit = ?\n        ";
            case 4 -> "\n            DELETE FROM user_actions\n            WHERE user_actions_thread_id = ?\n        ";
            // Trims one user's actions, binding user id, cutoff time, user id again, then a count;
            // a row older than the cutoff is deleted unless its thread is among that user's newest
            // count rows, so with a count of 20 the 20 latest threads survive even if all predate
            // the cutoff.
            case 5 -> "\n            DELETE FROM user_actions\n            WHERE user_actions_user_id = ?\n            AND user_actions_updated < ?\n            AND user_actions_thread_id NOT IN (\n                SELECT user_actions_thread_id\n                FROM user_actions\n                WHERE user_actions_user_id = ?\n                ORDER BY user_actions_updated DESC LIMIT ?\n            )\n        ";
            case 6 -> "DELETE FROM user_activities";
            case 7 -> "\n           DELETE FROM user_activities\n           WHERE user_activities_id = ?\n        ";
            case 8 -> "\n            DELETE FROM user_activities\n            WHERE user_activities_thread_id = ?\n        ";
            // Same trimming across all users, binding a cutoff and then a count; with a count of
            // 50 the 50 newest activities stay whatever their age.
            case 9 -> "\n            DELETE FROM user_activities\n            WHERE user_activities_created < ?\n            AND user_activities_id NOT IN (\n                SELECT user_activities_id\n                FROM user_activities\n                ORDER BY user_activities_created DESC LIMIT ?\n            )\n        ";
            // Marks every unread activity as read, and takes no parameters.
            case 10 -> "\n            UPDATE user_activities\n            SET user_activities_read = 1\n            WHERE user_activities_read = 0\n        ";
            case 11 -> "\n            DELETE FROM users_badges\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM users\n                WHERE users_id = users_badges_user_id\n            )\n        ";
            // Binds two flags that are applied to every users row at once.
            case 12 -> "\n            UPDATE users\n                SET users_followed = ?,\n                    users_ignored = ?\n        ";
            // Deletes users that no comment, thread, additional_info, user list or conversation
            // row refers to, keeping any user whose users_flags equals 1; each LEFT JOIN leaves
            // the joined id null exactly when no matching row exists.
            case 13 -> "\n            DELETE FROM users\n            WHERE users_id IN (\n                SELECT users_id\n                FROM users\n                LEFT JOIN comments\n                    ON (comments_user_id = users_id)\n                LEFT JOIN threads\n                    ON (threads_user_id = users_id)\n                LEFT JOIN additional_info\n                    ON (additional_info_user_id = users_id)\n                LEFT JOIN user_lists\n                    ON (user_lists_user_id = users_id)\n                LEFT JOIN conversations\n                    ON (conversations_id = users_id)\n                WHERE comments_id IS NULL\n                AND threads_id IS NULL\n                AND additional_info_id IS NULL\n                AND user_lists_user_id IS NULL\n                AND conversations_id IS NULL\n                AND users_flags != 1)\n        ";
            // Binds the new flag value first, then the value it replaces.
            case 14 -> "\n            UPDATE users\n                SET users_flags = ?\n                WHERE users_flags = ?\n        ";
            case 15 -> "\n            UPDATE users\n                SET users_followed = ?\n                WHERE users_id = ?\n        ";
            case 16 -> "\n            UPDATE users\n                SET users_ignored = ?\n                WHERE users_id = ?\n        ";
            case 17 -> "\n            UPDATE users\n                SET users_messageable = ?\n                WHERE users_username = ?\n        ";
            case 18 -> "\n            DELETE FROM user_lists\n            WHERE user_lists_list_id = ?\n        ";
            // Binds two list ids and clears both lists in one statement.
            case 19 -> "\n            DELETE FROM user_lists\n            WHERE user_lists_list_id = ?\n            OR user_lists_list_id = ?\n        ";
            case 20 -> "\n            DELETE FROM user_lists\n            WHERE user_lists_list_id = ?\n            AND user_lists_query = ?\n        ";
            case 21 -> "\n            DELETE FROM user_lists\n            WHERE user_lists_list_id = ?\n            AND user_lists_user_id = ?\n        ";
            // Cases 22 to 25 each delete rows whose user no longer exists in users.
            case 22 -> "\n            DELETE FROM user_lists\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM users\n                WHERE users_id = user_lists_user_id\n            )\n        ";
            case 23 -> "\n            DELETE FROM user_statistics\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM users\n                WHERE users_id = user_statistics_id\n            )\n        ";
            case 24 -> "\n            DELETE FROM users_top_badges\n            WHERE NOT EXISTS (\n            SELECT 1\n            FROM users\n            WHERE users_id = users_top_badges_user_id)\n        ";
            case 25 -> "\n            DELETE FROM user_type_banners\n            WHERE NOT EXISTS (\n            SELECT 1\n            FROM users\n            WHERE users_id = user_type_banners_user_id)\n        ";
            // Deletes labels that no thread points at.
            case 26 -> "\n            DELETE FROM voucher_label\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_voucher_label_id = voucher_label_id\n            )\n        ";
            // Removes only events already marked sent and dated before the bound time in
            // milliseconds.
            case 27 -> "\n            DELETE FROM analytics_event\n            WHERE analytics_event_is_sent = 1\n            AND analytics_event_date_in_milliseconds < ?\n        ";
            // Empties the whole configuration table.
            case 28 -> "\n            DELETE FROM configuration\n        ";
            // Reached for 29 and for any index outside 0 to 28; it binds a single key.
            default -> "\n            DELETE FROM configuration\n            WHERE configuration_key = ?\n        ";
        };
    }
}
