/*
 * Moves the schema from 39 to 40 by removing four tables and rebuilding events empty with a new
 * column set. Nothing in this step recreates the four dropped tables, so their data is gone after
 * the upgrade.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom39To40 : PepperMigration(39, 40) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // IF EXISTS lets each drop succeed even when that table is already absent.
        database.execSQL("DROP TABLE IF EXISTS `list_banners`")
        database.execSQL("DROP TABLE IF EXISTS `pinned_threads`")
        database.execSQL("DROP TABLE IF EXISTS `thread_gaps`")
        database.execSQL("DROP TABLE IF EXISTS `thread_lists`")
        database.execSQL(
            "DROP TABLE IF EXISTS `events`"
        )
        // Each color is stored twice, as non-null TEXT and as a non-null INTEGER, so every insert
        // must supply both forms.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `events` (
            `events_id` INTEGER NOT NULL,
            `events_background_color` TEXT NOT NULL,
            `events_background_color_int` INTEGER NOT NULL,
            `events_dashboard_logos_smartphone_url` TEXT,
            `events_dashboard_logos_tablet_url` TEXT,
            `events_description` TEXT,
            `events_description_without_line_breaks` TEXT,
            `events_destination_hash` TEXT,
            `events_foreground_color` TEXT NOT NULL,
            `events_foreground_color_int` INTEGER NOT NULL,
            `events_hero_banner_smartphone_url` TEXT,
            `events_hero_banner_table_url` TEXT,
            `events_icon_detail_url` TEXT,
            `events_icon_list_url` TEXT,
            `events_pepper_url` TEXT,
            `events_start_date` INTEGER NOT NULL,
            `events_title` TEXT NOT NULL,
            `events_should_be_displayed_as_banner_in_list` INTEGER NOT NULL,
            PRIMARY KEY(`events_id`))
            """.trimIndent()
        )
    }
}
