/*
 * Moves the schema from 29 to 30. The tables criteria_thread_list, criteria_pinned_thread,
 * threads, banners and criteria_sponsored_thread are dropped if present and recreated empty. Only
 * the criteria table keeps its rows, gaining ten nullable columns through ALTER TABLE. Each CREATE
 * follows its DROP, so IF NOT EXISTS never keeps an older layout, and the threads indexes are
 * rebuilt after their table.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom29To30 : PepperMigration(29, 30) {

  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)

    database.execSQL("DROP TABLE IF EXISTS `criteria_thread_list`")

    // display_date becomes display_date_in_milliseconds, and a nullable thread_utm column is
    // added. sort_value now uses the UNICODE collation, so comparisons and ORDER BY on it go
    // through that collation rather than byte order.
    database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_thread_list` (\n" +
        "`criteria_thread_list_criteria_hash` TEXT NOT NULL,\n" +
        "`criteria_thread_list_thread_id` INTEGER NOT NULL,\n" +
        "`criteria_thread_list_sort_value` TEXT NOT NULL COLLATE UNICODE,\n" +
        "`criteria_thread_list_display_date_in_milliseconds` INTEGER NOT NULL,\n" +
        "`criteria_thread_list_thread_utm` TEXT,\n" +
        "PRIMARY KEY(`criteria_thread_list_criteria_hash`, `criteria_thread_list_thread_id`))")

    database.execSQL("DROP TABLE IF EXISTS `criteria_pinned_thread`")

    // Pinned entries share the criteria-hash plus thread-id key of criteria_thread_list, so a
    // thread is pinned at most once per criteria. Position and title are required; utm is
    // optional.
    database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_pinned_thread` (\n" +
        "`criteria_pinned_thread_criteria_hash` TEXT NOT NULL,\n" +
        "`criteria_pinned_thread_thread_id` INTEGER NOT NULL,\n" +
        "`criteria_pinned_thread_position` INTEGER NOT NULL,\n" +
        "`criteria_pinned_thread_display_date_in_milliseconds` INTEGER NOT NULL,\n" +
        "`criteria_pinned_thread_title` TEXT NOT NULL,\n" +
        "`criteria_pinned_thread_thread_utm` TEXT,\n" +
        "PRIMARY KEY(`criteria_pinned_thread_criteria_hash`, `criteria_pinned_thread_thread_id`))")

    // SQLite's ADD COLUMN takes one column per statement, hence the ten separate calls. Each new
    // column is nullable with no default, so existing criteria rows read NULL in all of them. If
    // the criteria table already has any of these columns, execSQL throws a duplicate column error
    // at that statement.
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_only_discussions` INTEGER")
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_only_vouchers` INTEGER")
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_only_feedback` INTEGER")
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_only_non_expired` INTEGER")

    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_only_online` INTEGER")
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_location_ids` TEXT")
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_show_clearance` INTEGER")
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_min_price` INTEGER")

    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_max_price` INTEGER")
    database.execSQL("ALTER TABLE `criteria` ADD COLUMN `criteria_whereabouts` TEXT")

    // The name is in single quotes. SQLite accepts a string literal where a table name is
    // expected, so this still drops the threads table.
    database.execSQL("DROP TABLE IF EXISTS 'threads'")
    // The rebuilt table renames `_main_group_id` to `threads_main_group_id` and adds a nullable
    // threads_title_prefix_tag. The other columns match version 28, still with no defaults, so
    // inserts must supply every NOT NULL column.
    database.execSQL("CREATE TABLE IF NOT EXISTS `threads` (\n" +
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
        "`threads_has_suggested_keywords` INTEGER NOT NULL,\n" +
        "`threads_has_suggestion_cards` INTEGER NOT NULL,\n" +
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
        "PRIMARY KEY(`threads_id`))")

    // The drop above removed the old indexes along with the table, so both are created again here.
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)")

    database.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)")

    database.execSQL("DROP TABLE IF EXISTS `banners`")
    // Every banner field except the hash and display type is nullable. The hash alone is the key,
    // so each banner hash appears at most once.
    database.execSQL("CREATE TABLE IF NOT EXISTS `banners` (\n" +
        "`banners_hash` TEXT NOT NULL,\n" +
        "`banners_destination_hash` TEXT,\n" +
        "`banners_display_type` TEXT NOT NULL,\n" +
        "`banners_background_image_smartphone_url` TEXT,\n" +
        "`banners_background_image_tablet_url` TEXT,\n" +
        "`banners_foreground_image_smartphone_url` TEXT,\n" +
        "`banners_foreground_image_tablet_url` TEXT,\n" +
        "`banners_icon_url` TEXT,\n" +
        "`banners_background_color` INTEGER,\n" +
        "`banners_title` TEXT,\n" +
        "`banners_title_color` INTEGER,\n" +
        "`banners_countdown_date` INTEGER,\n" +
        "`banners_frequency` INTEGER,\n" +
        "`banners_ad_unit_id` TEXT,\n" +
        "`banners_native_ad_format_id` TEXT,\n" +
        "`banners_information_button_destination_hash` TEXT,\n" +
        "PRIMARY KEY(`banners_hash`))")

    database.execSQL("DROP TABLE IF EXISTS `criteria_sponsored_thread`")
    // Sponsored rows are keyed by their own text id, not by criteria and thread, so one criteria
    // hash may hold many of them. The thread id and utm may be null, so an entry need not point at
    // a cached thread.
    database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_sponsored_thread` (\n" +
        "`criteria_sponsored_thread_criteria_hash` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_banner_hash` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_position` INTEGER NOT NULL,\n" +
        "`criteria_sponsored_thread_id` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_ad_unit_id` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_native_ad_format_id` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_title` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_information_button_destination_hash` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_thread_id` INTEGER,\n" +
        "`criteria_sponsored_thread_thread_utm` TEXT,\n" +
        "PRIMARY KEY(`criteria_sponsored_thread_id`))")
  }
}
