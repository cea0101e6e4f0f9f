/*
 * Upgrades from 44 to 45 by adding a `reaction_counters` table and rebuilding `comments` with a
 * `comments_user_reaction` column, then restoring the comments' user-id index. Existing comment
 * rows are discarded. If `reaction_counters` already existed, its rows are kept.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom44To45 : PepperMigration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.run {
            // No drop comes before this, so an existing `reaction_counters` table keeps its layout
            // and rows. The key allows one counter row per comment id.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `reaction_counters` (\n" +
                        "`reaction_counters_comment_id` INTEGER NOT NULL,\n" +
                        "`reaction_counters_like` INTEGER NOT NULL,\n" +
                        "`reaction_counters_helpful` INTEGER NOT NULL,\n" +
                        "`reaction_counters_funny` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`reaction_counters_comment_id`))"
            )
            // Removes all comment rows and the index built on the old table.
            execSQL("DROP TABLE IF EXISTS `comments`")
            execSQL(
                "CREATE TABLE IF NOT EXISTS `comments` (\n" +
                        "`comments_id` INTEGER NOT NULL,\n" +
                        "`comments_thread_id` INTEGER NOT NULL,\n" +
                        "`comments_user_id` INTEGER NOT NULL,\n" +
                        "`comments_can_like` INTEGER NOT NULL,\n" +
                        "`comments_editable` INTEGER NOT NULL,\n" +
                        "`comments_flags` INTEGER NOT NULL,\n" +
                        "`comments_likes` INTEGER NOT NULL,\n" +
                        "`comments_origin` TEXT,\n" +
                        "`comments_permalink` TEXT NOT NULL,\n" +
                        "`comments_posted` INTEGER NOT NULL,\n" +
                        "`comments_status` TEXT,\n" +
                        "`comments_sync_date` INTEGER NOT NULL,\n" +
                        "`comments_updated` INTEGER NOT NULL,\n" +
                        "`comments_user_reaction` TEXT,\n" +
                        "PRIMARY KEY(`comments_id`))"
            )
            // Rebuilt because dropping `comments` removed it. It must follow the create above.
            execSQL(
                "CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id`\n" +
                        "ON `comments` (`comments_user_id`)"
            )
        }
    }
}
