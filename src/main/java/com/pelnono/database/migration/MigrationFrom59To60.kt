/*
 * Moves the schema from 59 to 60 by dropping the banners table and creating it again with the
 * layout below, so cached banner rows are discarded rather than copied.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom59To60 : PepperMigration(59, 60) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // The drop is what lets the CREATE IF NOT EXISTS below take effect when a banners table
        // already exists.
        database.execSQL("DROP TABLE IF EXISTS `banners`")
        // Rows are keyed by the TEXT banners_hash, and only the hash and banners_display_type are
        // NOT NULL, so every other field, including the INTEGER color, countdown date, frequency
        // and product count, may be NULL.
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
        `banners_description` TEXT,
        PRIMARY KEY(`banners_hash`))
    """.trimIndent()
        )
    }
}
