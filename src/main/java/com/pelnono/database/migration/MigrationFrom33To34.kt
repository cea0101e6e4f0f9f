/*
 * Moves the schema from 33 to 34 in two parts. First it widens destinations with three nullable
 * TEXT columns, which keeps existing rows and leaves the new columns NULL in them. Then it drops
 * and recreates banners, price_comparison_product and price_comparison_title in that order, and
 * each starts out empty. Each drop sits right before its own create.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom33To34 : PepperMigration(33, 34) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // Each column needs its own ALTER TABLE statement because SQLite adds only one column per
        // statement.
        database.execSQL("ALTER TABLE `destinations` ADD COLUMN `destinations_web_view_url` TEXT")
        database.execSQL("ALTER TABLE `destinations` ADD COLUMN `destinations_web_view_title` TEXT")
        database.execSQL("ALTER TABLE `destinations` ADD COLUMN `destinations_web_view_screen_name` TEXT")
        database.execSQL("DROP TABLE IF EXISTS `banners`")
        // banners_hash is the non-null TEXT key. banners_destination_hash and
        // banners_price_comparison_title_hash are plain nullable TEXT with no FOREIGN KEY clause,
        // so SQLite does not check that they name existing rows.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `banners` (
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
            `banners_product_count` INTEGER,
            PRIMARY KEY(`banners_hash`))
            """.trimIndent()
        )
        database.execSQL("DROP TABLE IF EXISTS `price_comparison_product`")
        // The key pairs a product id with a banner hash, so one product id can sit under several
        // banners. No FOREIGN KEY ties price_comparison_product_banner_hash to banners, so
        // removing a banner leaves its products in place.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `price_comparison_product` (
            `price_comparison_product_id` TEXT NOT NULL,
            `price_comparison_product_banner_hash` TEXT NOT NULL,
            `price_comparison_product_sort_value` TEXT NOT NULL,
            `price_comparison_product_text_1` TEXT NOT NULL,
            `price_comparison_product_text_2` TEXT NOT NULL,
            `price_comparison_product_text_3` TEXT,
            `price_comparison_product_smartphone_image_uri` TEXT,
            `price_comparison_product_tablet_image_uri` TEXT,
            `price_comparison_product_product_clicked_tracking_pixel_url` TEXT,
            `price_comparison_product_destination_hash` TEXT NOT NULL,
            PRIMARY KEY(`price_comparison_product_id`, `price_comparison_product_banner_hash`))
            """.trimIndent()
        )
        database.execSQL("DROP TABLE IF EXISTS `price_comparison_title`")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `price_comparison_title` (
            `price_comparison_title_hash` TEXT NOT NULL,
            `price_comparison_title_display_type` TEXT NOT NULL,
            `price_comparison_title_line_1` TEXT NOT NULL,
            `price_comparison_title_line_1_bold_start` INTEGER,
            `price_comparison_title_line_1_bold_length` INTEGER,
            `price_comparison_title_line_2` TEXT,
            `price_comparison_title_image_uri` TEXT,
            PRIMARY KEY(`price_comparison_title_hash`))
            """.trimIndent()
        )
    }
}
