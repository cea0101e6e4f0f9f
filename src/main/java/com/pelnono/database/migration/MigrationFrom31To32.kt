/*
 * Moves the schema from version 31 to 32 by discarding the threads table and building it again
 * with the column set below, plus two lookup indexes. The steps run in a fixed order: the
 * PepperMigration step, then the drop, then the create, then the indexes. The indexes must come
 * last because an index cannot be built on a table that does not exist yet. Nothing is copied
 * across, so no row of the old threads table survives the upgrade.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom31To32 : PepperMigration(31, 32) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Calls the PepperMigration step before this class issues any SQL of its own; keep it as
        // the first statement.
        super.migrate(database)
        // Dropping first means the CREATE below never meets an old threads table, so IF NOT EXISTS
        // there cannot quietly keep an outdated layout. SQLite also drops the table's indexes with
        // it.
        database.execSQL("DROP TABLE IF EXISTS `threads`")
        // None of the NOT NULL columns has a DEFAULT, so every later insert must supply all of
        // them or fail. The TEXT columns are the only nullable ones.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `threads` (
            `threads_id` INTEGER NOT NULL,
            `threads_main_group_id` INTEGER NOT NULL,
            `threads_merchant_id` INTEGER NOT NULL,
            `threads_type` INTEGER NOT NULL,
            `threads_user_id` INTEGER NOT NULL,
            `threads_is_shipping_free` INTEGER NOT NULL,
            `threads_can_vote` INTEGER NOT NULL,
            `threads_clearance` INTEGER NOT NULL,
            `threads_code` TEXT,
            `threads_comment_count` INTEGER NOT NULL,
            `threads_deal_uri` TEXT,
            `threads_discount` TEXT,
            `threads_display_price_as_free` INTEGER NOT NULL,
            `threads_display_update_pending` INTEGER NOT NULL,
            `threads_editable` INTEGER NOT NULL,
            `threads_event_count` INTEGER NOT NULL,
            `threads_expiration_date` INTEGER NOT NULL,
            `threads_expired` INTEGER NOT NULL,
            `threads_featured` INTEGER NOT NULL,
            `threads_feed_item_date` INTEGER NOT NULL,
            `threads_group_count` INTEGER NOT NULL,
            `threads_group_display_summary` TEXT,
            `threads_has_suggested_keywords` INTEGER NOT NULL,
            `threads_has_suggestion_cards` INTEGER NOT NULL,
            `threads_hot_date` INTEGER NOT NULL,
            `threads_icon_detail_url` TEXT,
            `threads_icon_list_url` TEXT,
            `threads_is_free_shipping_voucher` INTEGER NOT NULL,
            `threads_is_hot` INTEGER NOT NULL,
            `threads_is_nsfw` INTEGER NOT NULL,
            `threads_is_super_hot` INTEGER NOT NULL,
            `threads_is_trending` INTEGER NOT NULL,
            `threads_last_commented` INTEGER NOT NULL,
            `threads_link_uri` TEXT,
            `threads_local` INTEGER NOT NULL,
            `threads_next_best_price` TEXT,
            `threads_origin` TEXT,
            `threads_percentage_off` TEXT,
            `threads_previous_vote` INTEGER NOT NULL,
            `threads_price` TEXT,
            `threads_price_discount` TEXT,
            `threads_price_off` TEXT,
            `threads_saved` INTEGER NOT NULL,
            `threads_saved_at` INTEGER NOT NULL,
            `threads_shareable_link` TEXT,
            `threads_shipping_price` TEXT,
            `threads_show_bumped_status` INTEGER NOT NULL,
            `threads_start_date` INTEGER NOT NULL,
            `threads_status` TEXT,
            `threads_submitted` INTEGER NOT NULL,
            `threads_sync_date` INTEGER NOT NULL,
            `threads_temperature_level` TEXT,
            `threads_temperature_rating` INTEGER NOT NULL,
            `threads_title` TEXT,
            `threads_title_prefix_tag` TEXT,
            `threads_tracking_pixel_url` TEXT,
            `threads_updated` INTEGER NOT NULL,
            `threads_visit_uri` TEXT,
            PRIMARY KEY(`threads_id`))
            """.trimIndent()
        )
        // Index names follow index_<table>_<column>, so this one serves lookups of threads by
        // threads_merchant_id.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id`\n" +
                "ON `threads` (`threads_merchant_id`)"
        )
        // Same pattern for threads_user_id; both indexes are built fresh because the drop above
        // removed any older ones.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id`\n" +
                "ON `threads` (`threads_user_id`)"
        )
    }
}
