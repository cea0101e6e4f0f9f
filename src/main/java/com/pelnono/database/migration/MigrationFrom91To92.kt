/*
 * Moves the schema from version 91 to 92 by rebuilding two tables, banners and thread_suggestions.
 * Each is dropped and then created again, so both start empty after this step. Neither table gets
 * a secondary index; each relies only on its primary key.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom91To92 : PepperMigration(91, 92) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The base class step runs first, before either table is dropped.
        super.migrate(database)

        // Without this drop, the CREATE TABLE IF NOT EXISTS below would keep an existing banners
        // table with its old columns and rows.
        database.execSQL("DROP TABLE IF EXISTS `banners`")
        // Only banners_hash and banners_display_type are NOT NULL; every other column may be left
        // NULL on insert. The NOT NULL on the TEXT key matters because SQLite permits NULL in a
        // non-INTEGER primary key column that lacks it. Two NULL keys would not count as
        // duplicates of each other.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `banners` (" +
                    "\n    `banners_hash` TEXT NOT NULL," +
                    "\n    `banners_destination_hash` TEXT," +
                    "\n    `banners_display_type` TEXT NOT NULL," +
                    "\n    `banners_background_image_smartphone_url` TEXT," +
                    "\n    `banners_background_image_tablet_url` TEXT," +
                    "\n    `banners_foreground_image_smartphone_url` TEXT," +
                    "\n    `banners_foreground_image_tablet_url` TEXT," +
                    "\n    `banners_icon_url` TEXT," +
                    "\n    `banners_background_color` INTEGER," +
                    "\n    `banners_title` TEXT," +
                    "\n    `banners_title_color` INTEGER," +
                    "\n    `banners_countdown_date` INTEGER," +
                    "\n    `banners_frequency` INTEGER," +
                    "\n    `banners_ad_unit_id` TEXT," +
                    "\n    `banners_native_ad_format_id` TEXT," +
                    "\n    `banners_custom_targeting_values` TEXT," +
                    "\n    `banners_information_button_destination_hash` TEXT," +
                    "\n    `banners_price_comparison_title_hash` TEXT," +
                    "\n    `banners_information_modal_title` TEXT," +
                    "\n    `banners_information_modal_partner_logo_uri` TEXT," +
                    "\n    `banners_information_modal_content` TEXT," +
                    "\n    `banners_banner_shown_tracking_pixel_url` TEXT," +
                    "\n    `banners_banner_on_click_tracking_pixel_url` TEXT," +
                    "\n    `banners_product_count` INTEGER," +
                    "\n    `banners_description` TEXT," +
                    "\n    `banners_is_dark_background` INTEGER," +
                    "\n    `banners_call_to_action_title` TEXT," +
                    "\n    `banners_sponsored_title` TEXT," +
                    "\n    `banners_sponsored_more_info_title` TEXT," +
                    "\n    `banners_sponsored_more_info_description` TEXT," +
                    "\n    `banners_sponsored_logo_urls` TEXT," +
                    "\n    PRIMARY KEY(`banners_hash`)" +
                    "\n)"
        )
        // thread_suggestions is dropped first for the same reason, so its new column list always
        // takes effect.
        database.execSQL("DROP TABLE IF EXISTS `thread_suggestions`")
        // The key is the triple (id, origin_id, origin_type), so one id may repeat once per
        // origin. Id 7 with ('12', 'a') and with ('12', 'b') are two separate rows. origin_id is
        // TEXT and compared as text, so '12' and '012' are different keys. Both origin columns are
        // NOT NULL, while thread_suggestions_display_thread_id may be NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `thread_suggestions` (" +
                    "\n    `thread_suggestions_id` INTEGER NOT NULL," +
                    "\n    `thread_suggestions_display_thread_id` INTEGER," +
                    "\n    `thread_suggestions_origin_id` TEXT NOT NULL," +
                    "\n    `thread_suggestions_origin_type` TEXT NOT NULL," +
                    "\n    `thread_suggestions_destination_hash` TEXT," +
                    "\n    `thread_suggestions_display_order` INTEGER NOT NULL," +
                    "\n    `thread_suggestions_display_type` TEXT," +
                    "\n    `thread_suggestions_image_url` TEXT," +
                    "\n    `thread_suggestions_impression_tracking_pixel_url` TEXT," +
                    "\n    `thread_suggestions_line1` TEXT," +
                    "\n    `thread_suggestions_line2` TEXT," +
                    "\n    `thread_suggestions_on_click_analytics_event_hash` TEXT," +
                    "\n    PRIMARY KEY(`thread_suggestions_id`, `thread_suggestions_origin_id`, `thread_suggestions_origin_type`)" +
                    "\n)"
        )
    }
}
