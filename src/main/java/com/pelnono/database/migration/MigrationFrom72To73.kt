/*
 * Moves the schema from version 72 to 73 by repeating the merchant_statistics drop, creating
 * voucher_label, and rebuilding threads with three more columns and a third index. Both
 * voucher_label and threads are dropped before they are created, so their cached rows are
 * discarded rather than copied. voucher_label is built before threads, although no foreign key
 * ties threads_voucher_label_id to it.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom72To73 : PepperMigration(72, 73) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // Runs the whole 71-to-72 step again, including its base migrate. Its drop uses IF EXISTS,
        // so on a database where merchant_statistics is already gone this does nothing and does
        // not fail.
        with(MigrationFrom71To72()) { migrate(database) }

        database.execSQL("""
        DROP TABLE IF EXISTS `voucher_label`
    """.trimIndent())
        // voucher_label holds one TEXT label per TEXT id, and both are NOT NULL. The drop just
        // above ensures this two-column form replaces any earlier table of the same name.
        database.execSQL("""
        CREATE TABLE IF NOT EXISTS `voucher_label` (
        `voucher_label_id` TEXT NOT NULL,
        `voucher_label_label` TEXT NOT NULL,
        PRIMARY KEY(`voucher_label_id`))
    """.trimIndent())

        database.execSQL("""
        DROP TABLE IF EXISTS `threads`
    """.trimIndent())
        // Has the same columns as the 69-to-70 threads table, plus threads_is_verified as INTEGER
        // NOT NULL and the nullable threads_voucher_label_id and
        // threads_html_stripped_description.
        database.execSQL("""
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
        `threads_is_verified` INTEGER NOT NULL,
        `threads_voucher_label_id` TEXT,
        `threads_html_stripped_description` TEXT,
        PRIMARY KEY(`threads_id`))
    """.trimIndent())

        // Dropping threads also removed its indexes, so all three are built again after the
        // create. The first two repeat the 69-to-70 ones.
        database.execSQL("""
        CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)
    """.trimIndent())

        database.execSQL("""
        CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)
    """.trimIndent())

        // This new index is on the voucher label column, which is nullable, so threads without a
        // label still get an index entry holding NULL.
        database.execSQL("""
        CREATE INDEX IF NOT EXISTS `index_threads_threads_voucher_label_id` ON `threads` (`threads_voucher_label_id`)
    """.trimIndent())

    }

}
