/*
 * Moves the schema from 28 to 29 by dropping and recreating criteria_thread_list and three more
 * tables, all of them empty afterwards. criteria_thread_list gains required display_date and
 * sort_value columns, so any rows from version 28 are discarded rather than converted.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom28To29 : PepperMigration(28, 29) {

  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)

    database.execSQL("DROP TABLE IF EXISTS `criteria_thread_list`")

    database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_thread_list` (\n" +
        "`criteria_thread_list_criteria_hash` TEXT NOT NULL,\n" +
        "`criteria_thread_list_thread_id` INTEGER NOT NULL,\n" +
        "`criteria_thread_list_display_date` INTEGER NOT NULL,\n" +
        "`criteria_thread_list_sort_value` TEXT NOT NULL,\n" +
        "PRIMARY KEY(`criteria_thread_list_criteria_hash`, `criteria_thread_list_thread_id`))")

    database.execSQL("DROP TABLE IF EXISTS `criteria_thread_list_order`")

    // The table is keyed on the criteria hash alone, so it holds at most one sort order and sync
    // time per criteria.
    database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_thread_list_order` (\n" +
        "`criteria_thread_list_order_criteria_hash` TEXT NOT NULL,\n" +
        "`criteria_thread_list_order_sort_order` TEXT NOT NULL,\n" +
        "`criteria_thread_list_order_sync_date_in_milliseconds` INTEGER NOT NULL,\n" +
        "PRIMARY KEY(`criteria_thread_list_order_criteria_hash`))")

    database.execSQL("DROP TABLE IF EXISTS `user_type_banners`")

    // The key pairs user id with banner type, so a user can hold one banner of each type. SQLite
    // ignores the leading spaces on some column lines.
    database.execSQL("CREATE TABLE IF NOT EXISTS `user_type_banners` (\n" +
        "`user_type_banners_user_id` INTEGER NOT NULL,\n" +
        "`user_type_banners_banner_display_type` TEXT NOT NULL,\n" +
        " `user_type_banners_banner_type` INTEGER NOT NULL,\n" +
        "`user_type_banners_button_1_text` TEXT,\n" +
        " `user_type_banners_button_2_text` TEXT,\n" +
        " `user_type_banners_description` TEXT NOT NULL,\n" +
        "`user_type_banners_destination_1` TEXT,\n" +
        " `user_type_banners_destination_2` TEXT,\n" +
        "`user_type_banners_title` TEXT NOT NULL,\n" +
        "PRIMARY KEY(`user_type_banners_user_id`, `user_type_banners_banner_type`))")

    database.execSQL("DROP TABLE IF EXISTS `criteria_list_banners`")

    // The start and stop times are the only nullable INTEGER columns. The key makes a banner hash
    // unique within one criteria hash, but the same banner hash can appear under many criteria.
    database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_list_banners` (\n" +
        "`criteria_list_banners_criteria_hash` TEXT NOT NULL,\n" +
        "`criteria_list_banners_banner_hash` TEXT NOT NULL,\n" +
        "`criteria_list_banners_position` INTEGER NOT NULL,\n" +
        "`criteria_list_banners_start_time_in_milliseconds` INTEGER,\n" +
        "`criteria_list_banners_stop_time_in_milliseconds` INTEGER,\n" +
        "`criteria_list_banners_analytics_identifier` TEXT,\n" +
        "`criteria_list_banners_can_be_hidden` INTEGER NOT NULL,\n" +
        "PRIMARY KEY(`criteria_list_banners_criteria_hash`, `criteria_list_banners_banner_hash`))")
  }

}
