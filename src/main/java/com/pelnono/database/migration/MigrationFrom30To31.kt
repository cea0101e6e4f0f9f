/*
 * Moves the schema from 30 to 31 by dropping and recreating banners and criteria_sponsored_thread.
 * Each table gains a nullable custom_targeting_values text column, and all their cached rows are
 * lost. No other table is touched by these statements.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom30To31 : PepperMigration(30, 31) {

  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)

    // Apart from banners_custom_targeting_values, placed before the information button column,
    // this layout is identical to version 30.
    database.execSQL("DROP TABLE IF EXISTS `banners`")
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
        "`banners_custom_targeting_values` TEXT,\n" +
        "`banners_information_button_destination_hash` TEXT,\n" +
        "PRIMARY KEY(`banners_hash`))")

    database.execSQL("DROP TABLE IF EXISTS `criteria_sponsored_thread`")
    // The new custom_targeting_values column is nullable, so inserts may omit it. The other NOT
    // NULL columns, including title and ad unit id, must still be supplied.
    database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_sponsored_thread` (\n" +
        "`criteria_sponsored_thread_criteria_hash` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_banner_hash` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_position` INTEGER NOT NULL,\n" +
        "`criteria_sponsored_thread_id` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_ad_unit_id` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_native_ad_format_id` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_custom_targeting_values` TEXT,\n" +
        "`criteria_sponsored_thread_title` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_information_button_destination_hash` TEXT NOT NULL,\n" +
        "`criteria_sponsored_thread_thread_id` INTEGER,\n" +
        "`criteria_sponsored_thread_thread_utm` TEXT,\n" +
        "PRIMARY KEY(`criteria_sponsored_thread_id`))")
  }

}
