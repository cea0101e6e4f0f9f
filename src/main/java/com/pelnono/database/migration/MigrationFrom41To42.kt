/*
 * Upgrades the local SQLite schema from version 41 to 42 in a single migrate call. It first
 * empties two tables but keeps their layout. Then, for six search-related tables, it drops any
 * existing copy and creates it again, so their earlier rows are gone. Last, it drops
 * `criteria_thread_list_order` and creates `criteria_thread_list_info` in its place. Tables refer
 * to each other only by stored values such as a destination hash. No statement declares a foreign
 * key, so SQLite never checks that a referenced row exists.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom41To42 : PepperMigration(41, 42) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the base class's migrate before any statement below, so whatever it does to the
        // database happens first.
        super.migrate(database)
        database.run {
            // Removes every row but keeps the table and its columns. Unlike the drops below, this
            // and the next DELETE have no IF EXISTS, so SQLite raises an error if the table is
            // missing.
            execSQL("DELETE FROM `ocular_on_click_event`")
            execSQL("DELETE FROM `criteria`")
            // The drop is needed because the CREATE below uses IF NOT EXISTS; without it, an older
            // `destinations` table would survive with its old columns.
            execSQL("DROP TABLE IF EXISTS `destinations`")
            // The table is keyed by `destinations_hash`, which is TEXT NOT NULL. Two rows with the
            // same hash cannot coexist, and a row without a hash is rejected. The INTEGER id
            // columns are NOT NULL with no DEFAULT, so an insert must give each of them a value.
            // The remaining TEXT columns may hold null.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `destinations` (\n" +
                        "`destinations_additional_info_id` INTEGER NOT NULL,\n" +
                        "`destinations_comment_id` INTEGER NOT NULL,\n" +
                        "`destinations_event_id` INTEGER NOT NULL,\n" +
                        "`destinations_group_id` INTEGER NOT NULL,\n" +
                        "`destinations_bririnia_campaign_id` TEXT,\n" +
                        "`destinations_merchant_id` INTEGER NOT NULL,\n" +
                        "`destinations_thread_id` INTEGER NOT NULL,\n" +
                        "`destinations_thread_type_id` INTEGER NOT NULL,\n" +
                        "`destinations_update_id` INTEGER NOT NULL,\n" +
                        "`destinations_user_id` INTEGER NOT NULL,\n" +
                        "`destinations_append_debug_info_to_body` INTEGER NOT NULL,\n" +
                        "`destinations_ask_for_history_item` INTEGER NOT NULL,\n" +
                        "`destinations_body` TEXT,\n" +
                        "`destinations_canonical_url` TEXT,\n" +
                        "`destinations_destination_type` TEXT,\n" +
                        "`destinations_exploration_definition_id` TEXT,\n" +
                        "`destinations_field_name` TEXT,\n" +
                        "`destinations_field_type` TEXT,\n" +
                        "`destinations_group_name` TEXT,\n" +
                        "`destinations_hash` TEXT NOT NULL,\n" +
                        "`destinations_hash_code` TEXT,\n" +
                        "`destinations_bririnia_campaign_url` TEXT,\n" +
                        "`destinations_pre_filled_fields_code` TEXT,\n" +
                        "`destinations_pre_filled_fields_description` TEXT,\n" +
                        "`destinations_pre_filled_fields_title` TEXT,\n" +
                        "`destinations_pre_filled_fields_url` TEXT,\n" +
                        "`destinations_query` TEXT,\n" +
                        "`destinations_recipient` TEXT,\n" +
                        "`destinations_section` TEXT,\n" +
                        "`destinations_subject` TEXT,\n" +
                        "`destinations_tab` TEXT,\n" +
                        "`destinations_url` TEXT,\n" +
                        "`destinations_username` TEXT,\n" +
                        "`destinations_utm_referrer` TEXT,\n" +
                        "`destinations_utm_thread_list` TEXT,\n" +
                        "`destinations_web_view_screen_name` TEXT,\n" +
                        "`destinations_web_view_title` TEXT,\n" +
                        "`destinations_web_view_url` TEXT,\n" +
                        "PRIMARY KEY(`destinations_hash`))"
            )
            execSQL("DROP TABLE IF EXISTS `exploration_definition`")
            // `exploration_definition_criteria_hash` and
            // `exploration_definition_analytics_screen_name` are required, while the tab set,
            // filter set and top display id may be null. No constraint ties any of them to another
            // table.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `exploration_definition` (\n" +
                        "`exploration_definition_id` TEXT NOT NULL,\n" +
                        "`exploration_definition_whereabouts` TEXT NOT NULL,\n" +
                        "`exploration_definition_tab_set_type` TEXT,\n" +
                        "`exploration_definition_filter_set_type` TEXT,\n" +
                        "`exploration_definition_analytics_screen_name` TEXT NOT NULL,\n" +
                        "`exploration_definition_top_display_id` TEXT,\n" +
                        "`exploration_definition_criteria_hash` TEXT NOT NULL,\n" +
                        "`exploration_definition_is_for_you` INTEGER NOT NULL,\n" +
                        "PRIMARY KEY(`exploration_definition_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `search_display`")
            // `search_display_image_placeholder_type` is NOT NULL here, whereas the matching
            // column of `top_display` accepts null. A search display row must therefore always
            // carry a placeholder type.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `search_display` (\n" +
                        "`search_display_id` TEXT NOT NULL,\n" +
                        "`search_display_title` TEXT NOT NULL,\n" +
                        "`search_display_image_url` TEXT,\n" +
                        "`search_display_template` TEXT NOT NULL,\n" +
                        "`search_display_image_placeholder_type` TEXT NOT NULL,\n" +
                        "PRIMARY KEY(`search_display_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `search_history_item`")
            // `search_history_item_display_id` and `search_history_item_destination_hash` are
            // required. They match keys of `search_display` and `destinations` only by value, so a
            // history row whose hash has no destination row is still accepted.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `search_history_item` (\n" +
                        "`search_history_item_id` TEXT NOT NULL,\n" +
                        "`search_history_item_date_in_millis` INTEGER NOT NULL,\n" +
                        "`search_history_item_display_id` TEXT NOT NULL,\n" +
                        "`search_history_item_destination_hash` TEXT NOT NULL,\n" +
                        "`search_history_item_on_click_analytics_event` TEXT,\n" +
                        "PRIMARY KEY(`search_history_item_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `top_display`")
            // Besides the key, only title and template are required, so a top display may be
            // stored with neither an image URL nor a placeholder type.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `top_display` (\n" +
                        "`top_display_id` TEXT NOT NULL,\n" +
                        "`top_display_title` TEXT NOT NULL,\n" +
                        "`top_display_image_url` TEXT,\n" +
                        "`top_display_image_placeholder_type` TEXT,\n" +
                        "`top_display_template` TEXT NOT NULL,\n" +
                        "PRIMARY KEY(`top_display_id`))"
            )
            execSQL("DROP TABLE IF EXISTS `search_section_item`")
            // Each row has a required display id and destination hash plus an optional analytics
            // event string. This is the history item's shape without its date.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `search_section_item` (\n" +
                        "`search_section_item_id` TEXT NOT NULL,\n" +
                        "`search_section_item_display_id` TEXT NOT NULL,\n" +
                        "`search_section_item_destination_hash` TEXT NOT NULL,\n" +
                        "`search_section_item_on_click_analytics_event` TEXT,\n" +
                        "PRIMARY KEY(`search_section_item_id`))"
            )
            // The table dropped here has a different name from the one created next. Its rows are
            // never copied anywhere, so they are gone after this line.
            execSQL("DROP TABLE IF EXISTS `criteria_thread_list_order`")
            // `criteria_thread_list_info_criteria_hash` is the primary key, so at most one sort
            // order and sync time is stored per criteria hash. Because of IF NOT EXISTS, an
            // already existing `criteria_thread_list_info` table would be kept as it is.
            execSQL(
                "CREATE TABLE IF NOT EXISTS `criteria_thread_list_info` (\n" +
                        "`criteria_thread_list_info_criteria_hash` TEXT NOT NULL,\n" +
                        "`criteria_thread_list_info_sort_order` TEXT NOT NULL,\n" +
                        "`criteria_thread_list_info_sync_date_in_milliseconds` INTEGER NOT NULL,\n" +
                        "`criteria_thread_list_info_exploration_definition_id` TEXT,\n" +
                        "PRIMARY KEY(`criteria_thread_list_info_criteria_hash`))"
            )
        }
    }
}
