/*
 * Brings the schema from version 56 to 57 by discarding the thread_metadata table and creating it
 * again with the column layout below, so no existing rows survive this step. The base migrate runs
 * first, then the drop, then the create, and the create depends on the drop having removed any
 * older layout.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom56To57 : PepperMigration(56, 57) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the base class step before any statement in this override touches the table.
        super.migrate(database)
        // Without this drop, CREATE TABLE IF NOT EXISTS would keep an existing table with its old
        // columns, and the new layout would never be applied.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")
        // Every INTEGER column here is NOT NULL, including the flag and count columns, while every
        // TEXT column is nullable; thread_metadata_id is the single primary key.
        database.execSQL(
            """
        CREATE TABLE IF NOT EXISTS `thread_metadata` (
        `thread_metadata_id` INTEGER NOT NULL,
        `thread_metadata_additional_info_count` INTEGER NOT NULL,
        `thread_metadata_can_add_info` INTEGER NOT NULL,
        `thread_metadata_can_add_update` INTEGER NOT NULL,
        `thread_metadata_can_be_reported` INTEGER NOT NULL,
        `thread_metadata_can_claim_code` INTEGER NOT NULL,
        `thread_metadata_can_report_expired` INTEGER NOT NULL,
        `thread_metadata_can_report_unexpired` INTEGER NOT NULL,
        `thread_metadata_can_toggle_expiry` INTEGER NOT NULL,
        `thread_metadata_claimed_code` TEXT,
        `thread_metadata_dispatched_from` TEXT,
        `thread_metadata_has_suggested_keywords` INTEGER NOT NULL,
        `thread_metadata_has_suggestion_cards` INTEGER NOT NULL,
        `thread_metadata_image_list_display_tracking_pixel` TEXT,
        `thread_metadata_is_locked` INTEGER NOT NULL,
        `thread_metadata_is_probably_expired` INTEGER NOT NULL,
        `thread_metadata_location_display` TEXT,
        `thread_metadata_location_ids` TEXT,
        `thread_metadata_location_summary` TEXT,
        `thread_metadata_locations_count` INTEGER NOT NULL,
        `thread_metadata_must_user_be_logged_in_to_claim_code` INTEGER NOT NULL,
        `thread_metadata_new_comments_count` INTEGER NOT NULL,
        `thread_metadata_reported` INTEGER NOT NULL,
        `thread_metadata_reported_expired` INTEGER NOT NULL,
        `thread_metadata_reported_unexpired` INTEGER NOT NULL,
        `thread_metadata_should_claim_code_be_displayed` INTEGER NOT NULL,
        `thread_metadata_show_first_deal_poster_banner` INTEGER NOT NULL,
        `thread_metadata_subscribable` INTEGER NOT NULL,
        `thread_metadata_subscribed` INTEGER NOT NULL,
        `thread_metadata_update_count` INTEGER NOT NULL,
        `thread_metadata_tracking_pixel_url` TEXT,
        PRIMARY KEY(`thread_metadata_id`))
    """.trimIndent()
        )
    }
}
