/*
 * Drops `thread_metadata` and recreates it empty with 31 columns. It adds a nullable
 * `thread_metadata_location_summary` TEXT column, between `thread_metadata_location_ids` and
 * `thread_metadata_locations_count`, to the 30-column layout from the step to version 55. The
 * table is rebuilt even though the new column allows NULL, so all stored thread metadata is
 * discarded rather than kept. No other table changes.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom55To56 : PepperMigration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the inherited migrate first, before the drop.
        super.migrate(database)

        // Dropping clears any rows written under the version 55 layout, and the CREATE below then
        // always builds the table rather than skipping on IF NOT EXISTS.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")

        // Apart from the new location summary column, every name, type and nullability matches the
        // version 55 layout. Because the new column allows NULL, inserts may omit it, unlike the
        // INTEGER NOT NULL flags around it.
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
                "`thread_metadata_location_summary` TEXT,\n" +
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
