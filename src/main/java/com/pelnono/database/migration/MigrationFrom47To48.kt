/*
 * Upgrades from 47 to 48 by rebuilding `comments` once more, now with a required
 * `comments_is_from_thread_poster` column, and then restoring the user-id index. Every comment row
 * stored before is discarded.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom47To48 : PepperMigration(47, 48) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.run {
            // Needed because the create uses IF NOT EXISTS and would otherwise keep the 46-to-47
            // layout, which lacks the new column.
            execSQL("DROP TABLE IF EXISTS `comments`")
            // Same columns as the 46-to-47 table plus `comments_is_from_thread_poster`, which is
            // INTEGER NOT NULL with no default, so every insert must supply it.
            // `comments_can_reply` now sits earlier in the column list, which does not affect
            // inserts that name their columns.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `comments` (\n" +
                        "`comments_id` INTEGER NOT NULL,\n" +
                        "`comments_highlighted_child_id` INTEGER NOT NULL,\n" +
                        "`comments_parent_comment_id` INTEGER NOT NULL,\n" +
                        "`comments_replied_to_comment_id` INTEGER NOT NULL,\n" +
                        "`comments_replied_to_user_id` INTEGER NOT NULL,\n" +
                        "`comments_thread_id` INTEGER NOT NULL,\n" +
                        "`comments_user_id` INTEGER NOT NULL,\n" +
                        "`comments_can_like` INTEGER NOT NULL,\n" +
                        "`comments_can_reply` INTEGER NOT NULL,\n" +
                        "`comments_children_count` INTEGER NOT NULL,\n" +
                        "`comments_editable` INTEGER NOT NULL,\n" +
                        "`comments_flags` INTEGER NOT NULL,\n" +
                        "`comments_is_from_thread_poster` INTEGER NOT NULL,\n" +
                        "`comments_likes` INTEGER NOT NULL,\n" +
                        "`comments_origin` TEXT,\n" +
                        "`comments_permalink` TEXT NOT NULL,\n" +
                        "`comments_posted` INTEGER NOT NULL,\n" +
                        "`comments_replied_to_username` TEXT,\n" +
                        "`comments_status` TEXT,\n" +
                        "`comments_sync_date` INTEGER NOT NULL,\n" +
                        "`comments_updated` INTEGER NOT NULL,\n" +
                        "`comments_user_reaction` TEXT,\n" +
                        "PRIMARY KEY(`comments_id`))"
            )
            // The drop removed the old index, so it is built again once the table exists.
            execSQL(
                "CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id`\n" +
                        "ON `comments` (`comments_user_id`)"
            )
        }
    }
}
