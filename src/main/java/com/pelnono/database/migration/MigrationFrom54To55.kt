/*
 * Removes `comment_metadata` outright and rebuilds `comments` and `thread_metadata` empty.
 * `comments` grows from 22 to 24 columns with the required `comments_can_be_reported` and
 * `comments_reported`. `thread_metadata` shrinks from 34 to 30 columns: six per-reason report
 * columns (duplicate, other and spam, each in a can-report and a reported form) are replaced by
 * `thread_metadata_can_be_reported` and `thread_metadata_reported`. The expired and unexpired
 * report columns stay. Every row in all three tables is lost.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom54To55 : PepperMigration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the inherited migrate first, before any drop.
        super.migrate(database)

        // `comment_metadata` is only dropped here, not recreated, so after this step the database
        // has no such table.
        database.execSQL("DROP TABLE IF EXISTS `comment_metadata`")
        database.execSQL("DROP TABLE IF EXISTS `comments`")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `comments` (
`comments_id` INTEGER NOT NULL,
`comments_thread_id` INTEGER NOT NULL,
`comments_parent_comment_id` INTEGER,
`comments_user_id` INTEGER NOT NULL,
`comments_can_like` INTEGER NOT NULL,
`comments_editable` INTEGER NOT NULL,
`comments_flags` INTEGER NOT NULL,
`comments_likes` INTEGER NOT NULL,
`comments_permalink` TEXT NOT NULL,
`comments_posted` INTEGER NOT NULL,
`comments_status` TEXT NOT NULL,
`comments_updated` INTEGER NOT NULL,
`comments_user_reaction` TEXT,
`comments_children_count` INTEGER,
`comments_highlighted_child_id` INTEGER,
`comments_replied_to_comment_id` INTEGER,
`comments_replied_to_user_id` INTEGER,
`comments_replied_to_username` TEXT,
`comments_can_reply` INTEGER NOT NULL,
`comments_is_from_thread_poster` INTEGER NOT NULL,
`comments_is_new` INTEGER NOT NULL,
`comments_has_new_children` INTEGER NOT NULL,
`comments_can_be_reported` INTEGER NOT NULL,
`comments_reported` INTEGER NOT NULL,
PRIMARY KEY(`comments_id`))""".trimIndent())
        // Recreated after the new `comments` table because the drop removed the old index.
        database.execSQL("""CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id`
ON `comments` (`comments_user_id`)""".trimIndent())

        // Dropping before the create ensures the old 34-column layout never survives the IF NOT
        // EXISTS check below.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")

        // Two general report columns take the place of six. For example,
        // `thread_metadata_can_report_spam` and `thread_metadata_reported_spam` are gone, while
        // `thread_metadata_can_report_expired` and `thread_metadata_reported_expired` remain, so
        // queries naming the removed columns fail against this schema.
        @Suppress("MaxLineLength")
        database.execSQL("CREATE TABLE IF NOT EXISTS `thread_metadata` (\n" +
                "`thread_metadata_id` INTEGER NOT NULL,\n" +
                "`thread_metadata_additional_info_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_add_info` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_add_update` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_be_reported` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_claim_code` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_report_expired` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_report_unexpired` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_toggle_expiry` INTEGER NOT NULL,\n" +
                "`thread_metadata_claimed_code` TEXT,\n" +
                "`thread_metadata_dispatched_from` TEXT,\n" +
                "`thread_metadata_has_suggested_keywords` INTEGER NOT NULL,\n" +
                "`thread_metadata_has_suggestion_cards` INTEGER NOT NULL,\n" +
                "`thread_metadata_image_list_display_tracking_pixel` TEXT,\n" +
                "`thread_metadata_is_locked` INTEGER NOT NULL,\n" +
                "`thread_metadata_is_probably_expired` INTEGER NOT NULL,\n" +
                "`thread_metadata_location_display` TEXT,\n" +
                "`thread_metadata_location_ids` TEXT,\n" +
                "`thread_metadata_locations_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_must_user_be_logged_in_to_claim_code` INTEGER NOT NULL,\n" +
                "`thread_metadata_new_comments_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_expired` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_unexpired` INTEGER NOT NULL,\n" +
                "`thread_metadata_should_claim_code_be_displayed` INTEGER NOT NULL,\n" +
                "`thread_metadata_show_first_deal_poster_banner` INTEGER NOT NULL,\n" +
                "`thread_metadata_subscribable` INTEGER NOT NULL,\n" +
                "`thread_metadata_subscribed` INTEGER NOT NULL,\n" +
                "`thread_metadata_top_comment_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_update_count` INTEGER NOT NULL,\n" +
                "PRIMARY KEY(`thread_metadata_id`))")
    }
}
