/*
 * Upgrades from 45 to 46 in two steps. `thread_metadata` is rebuilt with a nullable
 * `thread_metadata_image_list_display_tracking_pixel` column added. A `thread_image_lists` table
 * is created to hold several image URLs per thread. The rebuild discards all stored metadata rows.
 * `thread_image_lists` is never dropped and uses IF NOT EXISTS, so an existing copy would be kept
 * unchanged.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom45To46 : PepperMigration(45, 46) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.run {
            // Without this drop, CREATE ... IF NOT EXISTS would keep the layout made by
            // MigrationFrom42To43, which lacks the tracking pixel column.
            execSQL("DROP TABLE IF EXISTS `thread_metadata`")
            // Same columns as the 42-to-43 layout plus the tracking pixel column. That column is
            // nullable, so rows without a pixel are accepted.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `thread_metadata` (\n" +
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
                        "`thread_metadata_image_list_display_tracking_pixel` TEXT,\n" +
                        "`thread_metadata_has_suggested_keywords` INTEGER NOT NULL,\n" +
                        "`thread_metadata_has_suggestion_cards` INTEGER NOT NULL,\n" +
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
                        "PRIMARY KEY(`thread_metadata_id`))"
            )
            // The primary key spans thread id and image URL, so a thread can list many images but
            // each URL only once. For example, rows (7, a) and (7, b) coexist, while a second (7,
            // a) conflicts. `thread_image_lists_sort_value` is a separate INTEGER, so a numeric
            // order can be read from it instead of from the URL.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `thread_image_lists` (\n" +
                        "`thread_image_lists_thread_id` INTEGER NOT NULL,\n" +
                        "`thread_image_lists_image_url` TEXT NOT NULL,\n" +
                        "`thread_image_lists_sort_value` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`thread_image_lists_thread_id`,\n" +
                        "`thread_image_lists_image_url`))"
            )
        }
    }
}
