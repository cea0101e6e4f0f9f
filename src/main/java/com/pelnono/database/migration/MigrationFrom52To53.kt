/*
 * Rebuilds `comments` and `thread_metadata` as empty tables, each extending its prior layout.
 * `comments` adds the required `comments_is_new` and `comments_has_new_children`, for 22 columns.
 * `thread_metadata` adds `thread_metadata_new_comments_count`, for 33 columns. The user-id index
 * on `comments` is recreated right after its table, since the drop removed it. Both tables lose
 * every stored row and nothing is copied across, so whatever fills them must write them again.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom52To53 : PepperMigration(52, 53) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the inherited migrate first, before either drop.
        super.migrate(database)

        // Dropping first makes the following CREATE ... IF NOT EXISTS always build the new
        // 22-column layout rather than keep the 20-column one from the step to version 50.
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
PRIMARY KEY(`comments_id`))""".trimIndent())
        // Recreated because dropping `comments` also dropped this index; it keeps the same name
        // and column as in the step to version 50.
        database.execSQL("""CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id`
ON `comments` (`comments_user_id`)""".trimIndent())
        // Rebuilding `thread_metadata` does not touch `comments`, so the two table rebuilds could
        // run in either order; only each CREATE must follow its own DROP.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")

        // Compared with the 32-column layout from the step to version 52, this adds
        // `thread_metadata_new_comments_count` and lists
        // `thread_metadata_show_first_deal_poster_banner` before `thread_metadata_subscribable`
        // instead of last. Column positions shift, but the other names and types stay the same.
        @Suppress("MaxLineLength")
        database.execSQL("CREATE TABLE IF NOT EXISTS `thread_metadata` (\n" +
                "`thread_metadata_id` INTEGER NOT NULL,\n" +
                "`thread_metadata_additional_info_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_add_info` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_add_update` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_claim_code` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_report_duplicate` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_report_expired` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_report_other` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_report_spam` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_report_unexpired` INTEGER NOT NULL,\n" +
                "`thread_metadata_can_toggle_expiry` INTEGER NOT NULL,\n" +
                "`thread_metadata_claimed_code` TEXT,\n" +
                "`thread_metadata_dispatched_from` TEXT,\n" +
                "`thread_metadata_has_suggested_keywords` INTEGER NOT NULL,\n" +
                "`thread_metadata_has_suggestion_cards` INTEGER NOT NULL,\n" +
                "`thread_metadata_image_list_display_tracking_pixel` TEXT,\n" +
                "`thread_metadata_is_locked` INTEGER NOT NULL,\n" +
                "`thread_metadata_location_display` TEXT,\n" +
                "`thread_metadata_location_ids` TEXT,\n" +
                "`thread_metadata_locations_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_must_user_be_logged_in_to_claim_code` INTEGER NOT NULL,\n" +
                "`thread_metadata_new_comments_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_duplicate` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_expired` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_other` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_spam` INTEGER NOT NULL,\n" +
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
