/*
 * Moves the schema from version 68 to 69 by throwing away thread_metadata and creating it again
 * with a fixed column set. Nothing is copied, so every cached row in that table is lost and has to
 * be written again later.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom68To69 : PepperMigration(68, 69) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // The drop must come before the create. CREATE TABLE IF NOT EXISTS on its own would leave
        // an older thread_metadata in place with its old columns, and the new definition would
        // never take effect.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")
        // Flags such as can_add_info and is_locked are INTEGER NOT NULL, so every insert must
        // supply them. The text fields and the two insights_*_before_next_update counts may be
        // null. thread_metadata_id alone is the primary key, so there is at most one row per id.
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
            `thread_metadata_insights_clicks` TEXT,
            `thread_metadata_insights_hours_before_next_update` INTEGER,
            `thread_metadata_insights_minutes_before_next_update` INTEGER,
            `thread_metadata_insights_views` TEXT,
            `thread_metadata_insights_visits` TEXT,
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
            `thread_metadata_tracking_pixel_url` TEXT,
            `thread_metadata_update_count` INTEGER NOT NULL,
            PRIMARY KEY(`thread_metadata_id`))
        """.trimIndent()
        )
    }
}
