/*
 * Moves the schema from version 73 to 74 by dropping and recreating four tables: header_banner,
 * header_banner_tag_display, header_banner_tag and banners. Each table's drop is listed right
 * before its create, so the CREATE finds no earlier table and the new columns apply. No rows are
 * kept.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds the header banner tables and banners in two batches through execSqlStatements.
 */
class MigrationFrom73To74 : PepperMigration(73, 74) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // header_banner links to a criteria hash, which is NOT NULL, and to an optional
        // destination hash. display_type and sync_date are also required.
        database.execSqlStatements(
            """DROP TABLE IF EXISTS `header_banner`""",
            """    CREATE TABLE IF NOT EXISTS `header_banner` (
    `header_banner_id` TEXT NOT NULL,
    `header_banner_criteria_hash` TEXT NOT NULL,
    `header_banner_destination_hash` TEXT,
    `header_banner_display_type` TEXT NOT NULL,
    `header_banner_sync_date` INTEGER NOT NULL,
    PRIMARY KEY(`header_banner_id`)
)""",
            """DROP TABLE IF EXISTS `header_banner_tag_display`""",
            """   CREATE TABLE IF NOT EXISTS `header_banner_tag_display` (
   `header_banner_tag_display_display_id` TEXT NOT NULL,
   `header_banner_tag_display_title` TEXT NOT NULL,
   `header_banner_tag_display_image_url` TEXT,
   `header_banner_tag_display_template` TEXT NOT NULL,
   `header_banner_tag_display_image_placeholder_type` TEXT,
   PRIMARY KEY(`header_banner_tag_display_display_id`)
)"""
        )

        // This second batch rebuilds the tag table and banners, and it runs only after the first
        // call returns. The tag table's primary key spans both the tag id and the header banner
        // id. So tag t1 may appear under banners b1 and b2, but a second t1 row for b1 is
        // rejected.
        database.execSqlStatements(
            """DROP TABLE IF EXISTS `header_banner_tag`""",
            """   CREATE TABLE IF NOT EXISTS `header_banner_tag` (
   `header_banner_tag_id` TEXT NOT NULL,
   `header_banner_tag_header_banner_id` TEXT NOT NULL,
   `header_banner_tag_destination_hash` TEXT,
   `header_banner_tag_display_id` TEXT NOT NULL,
   `header_banner_tag_on_click_analytics_event_hash` TEXT NOT NULL,
   PRIMARY KEY(`header_banner_tag_id`, `header_banner_tag_header_banner_id`)
)""",
            """DROP TABLE IF EXISTS `banners`""",
            """CREATE TABLE IF NOT EXISTS `banners` (
    `banners_hash` TEXT NOT NULL,
    `banners_destination_hash` TEXT,
    `banners_display_type` TEXT NOT NULL,
    `banners_background_image_smartphone_url` TEXT,
    `banners_background_image_tablet_url` TEXT,
    `banners_foreground_image_smartphone_url` TEXT,
    `banners_foreground_image_tablet_url` TEXT,
    `banners_icon_url` TEXT,
    `banners_background_color` INTEGER,
    `banners_title` TEXT,
    `banners_title_color` INTEGER,
    `banners_countdown_date` INTEGER,
    `banners_frequency` INTEGER,
    `banners_ad_unit_id` TEXT,
    `banners_native_ad_format_id` TEXT,
    `banners_custom_targeting_values` TEXT,
    `banners_information_button_destination_hash` TEXT,
    `banners_price_comparison_title_hash` TEXT,
    `banners_information_modal_title` TEXT,
    `banners_information_modal_partner_logo_uri` TEXT,
    `banners_information_modal_content` TEXT,
    `banners_banner_shown_tracking_pixel_url` TEXT,
    `banners_banner_on_click_tracking_pixel_url` TEXT,
    `banners_product_count` INTEGER,
    `banners_description` TEXT,
     PRIMARY KEY(`banners_hash`))"""
        )
    }
}
