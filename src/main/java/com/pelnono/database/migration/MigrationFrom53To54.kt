/*
 * Drops `thread_metadata` and recreates it empty with one more required column,
 * `thread_metadata_is_probably_expired`, taking the count from 33 to 34. `thread_metadata_id`
 * stays the primary key. No other table changes, and no rows are carried over, so all thread
 * metadata must be stored again after this step.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom53To54 : PepperMigration(53, 54) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the inherited migrate first, before the drop.
        super.migrate(database)

        // With the table gone, the IF NOT EXISTS on the next statement never skips creation, so
        // the new layout is always applied.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")

        // `thread_metadata_is_probably_expired` sits between `thread_metadata_is_locked` and
        // `thread_metadata_location_display`. It is INTEGER NOT NULL with no default, so every
        // insert must give it a value. ALTER TABLE ADD COLUMN would refuse such a column without a
        // default, which rebuilding the table avoids.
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
                "`thread_metadata_is_probably_expired` INTEGER NOT NULL,\n" +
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
