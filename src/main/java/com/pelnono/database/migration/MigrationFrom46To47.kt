/*
 * Upgrades from 46 to 47 and adds parent, reply-target and child-count fields to comments. Two
 * columns are added to `destinations` in place, so its rows survive. `comments` and six list and
 * disclaimer tables are dropped and recreated, losing their rows. The list tables tie a comment id
 * to a list id hash and a thread id by value only. No statement declares a foreign key to
 * `comments`.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom46To47 : PepperMigration(46, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.run {
            // SQLite requires a non-null DEFAULT when adding a NOT NULL column to a table that may
            // already have rows, so every existing destination gets -1 here. Columns have no IF
            // NOT EXISTS form, so this fails if the column is already present.
            execSQL(
                """
                    ALTER TABLE `destinations`
                    ADD COLUMN `destinations_children_id` INTEGER DEFAULT -1 NOT NULL
                """
            )
            // SQLite's ADD COLUMN adds one column per statement, hence a second ALTER. Existing
            // rows again receive -1.
            execSQL(
                """
                    ALTER TABLE `destinations`
                    ADD COLUMN `destinations_parent_id` INTEGER DEFAULT -1 NOT NULL
                """
            )
            // Drops `comments` and its index; cached comments do not survive.
            execSQL("DROP TABLE IF EXISTS `comments`")
            // The new parent, reply-target and child-count columns are all INTEGER NOT NULL with
            // no default. Every insert must give them, even for a comment that replies to nothing.
            // `comments_replied_to_username` is the only new column that may be null.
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
                        "`comments_children_count` INTEGER NOT NULL,\n" +
                        "`comments_editable` INTEGER NOT NULL,\n" +
                        "`comments_flags` INTEGER NOT NULL,\n" +
                        "`comments_likes` INTEGER NOT NULL,\n" +
                        "`comments_origin` TEXT,\n" +
                        "`comments_permalink` TEXT NOT NULL,\n" +
                        "`comments_posted` INTEGER NOT NULL,\n" +
                        "`comments_replied_to_username` TEXT,\n" +
                        "`comments_status` TEXT,\n" +
                        "`comments_sync_date` INTEGER NOT NULL,\n" +
                        "`comments_updated` INTEGER NOT NULL,\n" +
                        "`comments_user_reaction` TEXT,\n" +
                        "`comments_can_reply` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`comments_id`))"
            )
            // Recreated after the table, as in the 44-to-45 step.
            execSQL(
                "CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id`\n" +
                        "ON `comments` (`comments_user_id`)"
            )
            execSQL("DROP TABLE IF EXISTS `comment_gaps`")
            // The key lists comment id first and list id hash second, the reverse of the other
            // list tables. `comment_gaps_parent_comment_id` is nullable here, although
            // `comments_parent_comment_id` is not.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `comment_gaps` (\n" +
                        "`comment_gaps_list_id_hash` TEXT NOT NULL,\n" +
                        "`comment_gaps_comment_id` INTEGER NOT NULL,\n" +
                        "`comment_gaps_parent_comment_id` INTEGER,\n" +
                        "`comment_gaps_sort_value` TEXT NOT NULL,\n" +
                        "`comment_gaps_thread_id` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`comment_gaps_comment_id`,\n" +
                        "`comment_gaps_list_id_hash`))"
            )
            execSQL("DROP TABLE IF EXISTS `comment_lists`")
            // The pair (list id hash, comment id) is the key, so a comment appears at most once
            // per list but may sit in several lists. `comment_lists_sort_value` is TEXT, so SQLite
            // compares it as text, and '10' sorts before '9'.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `comment_lists` (\n" +
                        "`comment_lists_list_id_hash` TEXT NOT NULL,\n" +
                        "`comment_lists_comment_id` INTEGER NOT NULL,\n" +
                        "`comment_lists_sort_value` TEXT NOT NULL,\n" +
                        "`comment_lists_thread_id` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`comment_lists_list_id_hash`,\n" +
                        "`comment_lists_comment_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `highlighted_comment_list`")
            // Same pair key as `comment_lists`, but with no sort value column.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `highlighted_comment_list` (\n" +
                        "`highlighted_comment_list_list_id_hash` TEXT NOT NULL,\n" +
                        "`highlighted_comment_list_comment_id` INTEGER NOT NULL,\n" +
                        "`highlighted_comment_list_thread_id` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`highlighted_comment_list_list_id_hash`,\n" +
                        "`highlighted_comment_list_comment_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `posted_comment_lists`")
            // Instead of a TEXT sort value, rows carry
            // `posted_comment_lists_posted_date_in_milliseconds` as an INTEGER, which compares
            // numerically.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `posted_comment_lists` (\n" +
                        "`posted_comment_lists_list_id_hash` TEXT NOT NULL,\n" +
                        "`posted_comment_lists_comment_id` INTEGER NOT NULL,\n" +
                        "`posted_comment_lists_posted_date_in_milliseconds` INTEGER NOT NULL,\n" +
                        "`posted_comment_lists_thread_id` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`posted_comment_lists_list_id_hash`,\n" +
                        "`posted_comment_lists_comment_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `pinned_comment_lists`")
            // Shaped like `comment_lists`, with the same (list id hash, comment id) key and a TEXT
            // sort value.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `pinned_comment_lists` (\n" +
                        "`pinned_comment_lists_list_id_hash` TEXT NOT NULL,\n" +
                        "`pinned_comment_lists_comment_id` INTEGER NOT NULL,\n" +
                        "`pinned_comment_lists_sort_value` TEXT NOT NULL,\n" +
                        "`pinned_comment_lists_thread_id` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`pinned_comment_lists_list_id_hash`,\n" +
                        "`pinned_comment_lists_comment_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `disclaimers`")
            // The key (disclaimers id, thread id) lets the same disclaimer id be stored once per
            // thread. Title, icon URL, position and sort value are all required.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `disclaimers` (\n" +
                        "`disclaimers_id` INTEGER NOT NULL,\n" +
                        "`disclaimers_thread_id` INTEGER NOT NULL,\n" +
                        "`disclaimers_title` TEXT NOT NULL,\n" +
                        "`disclaimers_icon_url` TEXT NOT NULL,\n" +
                        "`disclaimers_position` TEXT NOT NULL,\n" +
                        "`disclaimers_is_collapsed_by_default` INTEGER NOT NULL,\n" +
                        "`disclaimers_sort_value` TEXT NOT NULL,\n" +
                        "PRIMARY KEY(`disclaimers_id`,\n" +
                        "`disclaimers_thread_id`))"
            )
        }
    }
}
