/*
 * Upgrades the schema from 42 to 43 by rebuilding two tables from scratch. `threads` is dropped,
 * recreated with its full column set and then given two indexes. `thread_metadata` is dropped and
 * recreated the same way. Any rows either table held are lost. No statement links
 * `thread_metadata` to `threads` by a foreign key, so the two are matched only by equal id values.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Covers one version step, 42 to 43, as given by the arguments passed to PepperMigration.
 */
internal class MigrationFrom42To43 : PepperMigration(42, 43) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The base-class work runs before the drops below.
        super.migrate(database)
        database.run {
            // Without this drop, the CREATE ... IF NOT EXISTS that follows would leave an older
            // `threads` table in place, and the new columns would never appear.
            execSQL("DROP TABLE IF EXISTS `threads`")
            // `threads_id` is the primary key, so a second row with an existing id conflicts with
            // the stored one. Counters, dates and flags are INTEGER NOT NULL with no DEFAULT, so
            // every insert must supply them. Prices, discounts and URLs are nullable TEXT, which
            // SQLite compares as strings: '9.99' sorts after '10.00'.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `threads` (\n" +
                        "`threads_id` INTEGER NOT NULL,\n" +
                        "`threads_main_group_id` INTEGER NOT NULL,\n" +
                        "`threads_merchant_id` INTEGER NOT NULL,\n" +
                        "`threads_type` INTEGER NOT NULL,\n" +
                        "`threads_user_id` INTEGER NOT NULL,\n" +
                        "`threads_is_shipping_free` INTEGER NOT NULL,\n" +
                        "`threads_can_vote` INTEGER NOT NULL,\n" +
                        "`threads_clearance` INTEGER NOT NULL,\n" +
                        "`threads_code` TEXT,\n" +
                        "`threads_comment_count` INTEGER NOT NULL,\n" +
                        "`threads_deal_uri` TEXT,\n" +
                        "`threads_discount` TEXT,\n" +
                        "`threads_display_price_as_free` INTEGER NOT NULL,\n" +
                        "`threads_display_update_pending` INTEGER NOT NULL,\n" +
                        "`threads_editable` INTEGER NOT NULL,\n" +
                        "`threads_event_count` INTEGER NOT NULL,\n" +
                        "`threads_expiration_date` INTEGER NOT NULL,\n" +
                        "`threads_expired` INTEGER NOT NULL,\n" +
                        "`threads_featured` INTEGER NOT NULL,\n" +
                        "`threads_feed_item_date` INTEGER NOT NULL,\n" +
                        "`threads_group_count` INTEGER NOT NULL,\n" +
                        "`threads_group_display_summary` TEXT,\n" +
                        "`threads_hot_date` INTEGER NOT NULL,\n" +
                        "`threads_icon_detail_url` TEXT,\n" +
                        "`threads_icon_list_url` TEXT,\n" +
                        "`threads_is_free_shipping_voucher` INTEGER NOT NULL,\n" +
                        "`threads_is_hot` INTEGER NOT NULL,\n" +
                        "`threads_is_nsfw` INTEGER NOT NULL,\n" +
                        "`threads_is_super_hot` INTEGER NOT NULL,\n" +
                        "`threads_is_trending` INTEGER NOT NULL,\n" +
                        "`threads_last_commented` INTEGER NOT NULL,\n" +
                        "`threads_link_uri` TEXT,\n" +
                        "`threads_local` INTEGER NOT NULL,\n" +
                        "`threads_next_best_price` TEXT,\n" +
                        "`threads_origin` TEXT,\n" +
                        "`threads_percentage_off` TEXT,\n" +
                        "`threads_previous_vote` INTEGER NOT NULL,\n" +
                        "`threads_price` TEXT,\n" +
                        "`threads_price_discount` TEXT,\n" +
                        "`threads_price_off` TEXT,\n" +
                        "`threads_saved` INTEGER NOT NULL,\n" +
                        "`threads_saved_at` INTEGER NOT NULL,\n" +
                        "`threads_shareable_link` TEXT,\n" +
                        "`threads_shipping_price` TEXT,\n" +
                        "`threads_show_bumped_status` INTEGER NOT NULL,\n" +
                        "`threads_start_date` INTEGER NOT NULL,\n" +
                        "`threads_status` TEXT,\n" +
                        "`threads_submitted` INTEGER NOT NULL,\n" +
                        "`threads_sync_date` INTEGER NOT NULL,\n" +
                        "`threads_temperature_level` TEXT,\n" +
                        "`threads_temperature_rating` INTEGER NOT NULL,\n" +
                        "`threads_title` TEXT,\n" +
                        "`threads_title_prefix_tag` TEXT,\n" +
                        "`threads_tracking_pixel_url` TEXT,\n" +
                        "`threads_updated` INTEGER NOT NULL,\n" +
                        "`threads_visit_uri` TEXT,\n" +
                        "PRIMARY KEY(`threads_id`))"
            )
            // This must come after the CREATE, since indexing a table that does not exist fails.
            // Dropping `threads` also removed any index on it, so both indexes have to be built
            // again here.
            execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)")
            // The second index is on `threads_user_id`. Because of IF NOT EXISTS, rerunning this
            // statement on a table that already has the index does nothing.
            execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)")
            // `thread_metadata` is rebuilt again in MigrationFrom45To46 with one extra column. A
            // database going from 42 to 46 therefore loses its metadata rows at both steps.
            execSQL("DROP TABLE IF EXISTS `thread_metadata`")
            // The table is keyed by `thread_metadata_id`. All counters and permission flags are
            // INTEGER NOT NULL without defaults. Only claimed code, dispatched from, location
            // display and location ids accept null.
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
        }
    }
}
