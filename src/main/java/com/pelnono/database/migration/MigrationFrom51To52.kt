/*
 * Adds a nullable `exploration_definition_screen_view_pixel_url` column to
 * `exploration_definition` in place, then drops and recreates `thread_metadata` as an empty
 * 32-column table keyed on `thread_metadata_id`. The ALTER keeps existing exploration rows, while
 * every thread metadata row is discarded and must be stored again.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom51To52 : PepperMigration(51, 52) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the inherited migrate first, before the ALTER and the rebuild.
        super.migrate(database)

        // Nullable TEXT with no default, so each existing row reads NULL in the new column. The
        // statement fails if `exploration_definition` is missing or already has the column.
        database.execSQL("ALTER TABLE `exploration_definition` ADD COLUMN `exploration_definition_screen_view_pixel_url` TEXT")

        // Rebuilding lets the table take many NOT NULL columns with no default values, which ALTER
        // TABLE ADD COLUMN would reject. The cost is that every stored row is lost.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")

        // Most flags here are INTEGER NOT NULL, so every insert must supply them. Only the claimed
        // code, dispatched-from, tracking pixel, location display and location ids columns may be
        // NULL.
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
                "`thread_metadata_reported_duplicate` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_expired` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_other` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_spam` INTEGER NOT NULL,\n" +
                "`thread_metadata_reported_unexpired` INTEGER NOT NULL,\n" +
                "`thread_metadata_should_claim_code_be_displayed` INTEGER NOT NULL,\n" +
                "`thread_metadata_subscribable` INTEGER NOT NULL,\n" +
                "`thread_metadata_subscribed` INTEGER NOT NULL,\n" +
                "`thread_metadata_top_comment_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_update_count` INTEGER NOT NULL,\n" +
                "`thread_metadata_show_first_deal_poster_banner` INTEGER NOT NULL,\n" +
                "PRIMARY KEY(`thread_metadata_id`))")
    }
}
