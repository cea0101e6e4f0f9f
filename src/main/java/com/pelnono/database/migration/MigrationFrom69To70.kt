/*
 * Moves the schema from version 69 to 70 by rebuilding two tables in two different ways. threads
 * is dropped and created again with its merchant and user indexes, so its cached rows are
 * discarded. criteria is handed to recreateTable with a column mapping, so its rows are kept. The
 * threads steps run in a fixed order: drop, create, then the indexes that refer to the new table,
 * and the criteria step comes last.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds threads with its indexes, then recreates criteria while keeping its rows through
 * recreateTable.
 */
class MigrationFrom69To70 : PepperMigration(69, 70) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The base migrate for this 69-to-70 instance runs before any table is dropped.
        super.migrate(database)

        // Dropping first is what makes the new column list take effect, because the CREATE below
        // uses IF NOT EXISTS and would otherwise leave an existing threads table as it is. SQLite
        // also removes the table's indexes along with it.
        database.execSQL("DROP TABLE IF EXISTS 'threads'")

        // Flag, count and date columns here are INTEGER NOT NULL, while prices, URLs and display
        // strings are nullable TEXT. threads_id is the only primary key.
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
            `threads_hot_date` INTEGER NOT NULL,
            `threads_icon_detail_url` TEXT,
            `threads_icon_list_url` TEXT,
            `threads_is_free_shipping_voucher` INTEGER NOT NULL,
            `threads_is_hot` INTEGER NOT NULL,
            `threads_is_nsfw` INTEGER NOT NULL,
            `threads_is_super_hot` INTEGER NOT NULL,
            `threads_is_trending` INTEGER NOT NULL,
            `threads_link_uri` TEXT,
            `threads_local` INTEGER NOT NULL,
            `threads_next_best_price` TEXT,
            `threads_next_best_price_display` TEXT,
            `threads_origin` TEXT,
            `threads_percentage_off` TEXT,
            `threads_percentage_off_display` TEXT,
            `threads_previous_vote` INTEGER NOT NULL,
            `threads_price` TEXT,
            `threads_price_display` TEXT,
            `threads_price_discount` TEXT,
            `threads_price_discount_display` TEXT,
            `threads_price_off` TEXT,
            `threads_price_off_display` TEXT,
            `threads_saved` INTEGER NOT NULL,
            `threads_saved_at` INTEGER NOT NULL,
            `threads_shareable_link` TEXT,
            `threads_shipping_price` TEXT,
            `threads_shipping_price_display` TEXT,
            `threads_show_bumped_status` INTEGER NOT NULL,
            `threads_start_date` INTEGER NOT NULL,
            `threads_status` TEXT,
            `threads_submitted` INTEGER NOT NULL,
            `threads_sync_date` INTEGER NOT NULL,
            `threads_temperature_level` TEXT,
            `threads_temperature_rating` INTEGER NOT NULL,
            `threads_title` TEXT,
            `threads_title_prefix_tag` TEXT,
            `threads_updated` INTEGER NOT NULL,
            `threads_visit_uri` TEXT,
            PRIMARY KEY(`threads_id`))
        """.trimIndent()
        )
        // Both indexes have to be created again because the drop above removed them, and they can
        // only be built once the table exists. IF NOT EXISTS keeps a rerun from failing on an
        // index that is already there.
        database.execSQL("""CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)""")
        // user_id gets its own single-column index, separate from merchant_id. Neither index is
        // unique, so many threads may share one user or one merchant.
        database.execSQL("""CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)""")

        // Unlike threads, criteria goes through recreateTable with a column
        // mapping, so existing rows are carried into the new definition instead of being dropped.
        recreateTable(
            database = database,
            tableName = "criteria",
            createTableStatement = """
                CREATE TABLE IF NOT EXISTS `criteria` (
                `criteria_hash` TEXT NOT NULL,
                `criteria_query` TEXT,
                `criteria_tab` TEXT,
                `criteria_group_id` INTEGER,
                `criteria_merchant_id` INTEGER,
                `criteria_event_id` INTEGER,
                `criteria_user_id` INTEGER,
                `criteria_only_discussions` INTEGER,
                `criteria_only_feedback` INTEGER,
                `criteria_only_vouchers` INTEGER,
                `criteria_only_non_expired` INTEGER,
                `criteria_only_online` INTEGER,
                `criteria_location_ids` TEXT,
                `criteria_min_price` INTEGER,
                `criteria_max_price` INTEGER,
                `criteria_whereabouts` TEXT,
                `criteria_unknown_fields` TEXT,
                PRIMARY KEY(`criteria_hash`))
            """.trimIndent(),
            fieldsMapping = buildMap {
                // Every entry maps a column to the same name, and the 17 keys match the 17 columns
                // of the create statement one for one, in the same order. criteria_hash is TEXT
                // NOT NULL and the only primary key, so two rows with the same hash cannot both be
                // in the new table.
                put("criteria_hash", "criteria_hash")
                put("criteria_query", "criteria_query")
                put("criteria_tab", "criteria_tab")
                put("criteria_group_id", "criteria_group_id")
                put("criteria_merchant_id", "criteria_merchant_id")
                put("criteria_event_id", "criteria_event_id")
                put("criteria_user_id", "criteria_user_id")
                put("criteria_only_discussions", "criteria_only_discussions")
                put("criteria_only_feedback", "criteria_only_feedback")
                put("criteria_only_vouchers", "criteria_only_vouchers")
                put("criteria_only_non_expired", "criteria_only_non_expired")
                put("criteria_only_online", "criteria_only_online")
                put("criteria_location_ids", "criteria_location_ids")
                put("criteria_min_price", "criteria_min_price")
                put("criteria_max_price", "criteria_max_price")
                put("criteria_whereabouts", "criteria_whereabouts")
                put("criteria_unknown_fields", "criteria_unknown_fields")
            }
        )
    }
}
