/*
 * Empties and rebuilds threads for version 64 with one column fewer than the version 62
 * definition: threads_last_commented is gone, and every other column, type and NOT NULL rule stays
 * as it was. Because the old table is dropped rather than copied, every thread row is lost and the
 * table starts empty. SQLite drops a table's indexes along with it, so the merchant id and user id
 * indexes are created again afterwards.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Built with 63 and 64; it declares no state of its own.
 */
class MigrationFrom63To64 : PepperMigration(63, 64) {
  /**
   * The four statements go to execSqlStatements in one call, in the order drop, create table,
   * merchant index, user index. The indexes need the table to exist. The CREATE needs the old
   * table gone, because CREATE TABLE IF NOT EXISTS would otherwise leave the old shape, column
   * included, in place.
   */
  override fun migrate(database: SupportSQLiteDatabase) {
    // The base migrate step runs first, before threads is dropped.
    super.migrate(database)

    // region threads (Recreate)
    database.execSqlStatements(
      """
      DROP TABLE IF EXISTS `threads`
      """.trimIndent(),
      """
      |CREATE TABLE IF NOT EXISTS `threads` (
      |`threads_id` INTEGER NOT NULL,
      |`threads_main_group_id` INTEGER NOT NULL,
      |`threads_merchant_id` INTEGER NOT NULL,
      |`threads_type` INTEGER NOT NULL,
      |`threads_user_id` INTEGER NOT NULL,
      |`threads_is_shipping_free` INTEGER NOT NULL,
      |`threads_can_vote` INTEGER NOT NULL,
      |`threads_clearance` INTEGER NOT NULL,
      |`threads_code` TEXT,
      |`threads_comment_count` INTEGER NOT NULL,
      |`threads_deal_uri` TEXT,
      |`threads_discount` TEXT,
      |`threads_display_price_as_free` INTEGER NOT NULL,
      |`threads_display_update_pending` INTEGER NOT NULL,
      |`threads_editable` INTEGER NOT NULL,
      |`threads_event_count` INTEGER NOT NULL,
      |`threads_expiration_date` INTEGER NOT NULL,
      |`threads_expired` INTEGER NOT NULL,
      |`threads_featured` INTEGER NOT NULL,
      |`threads_feed_item_date` INTEGER NOT NULL,
      |`threads_group_count` INTEGER NOT NULL,
      |`threads_group_display_summary` TEXT,
      |`threads_hot_date` INTEGER NOT NULL,
      |`threads_icon_detail_url` TEXT,
      |`threads_icon_list_url` TEXT,
      |`threads_is_free_shipping_voucher` INTEGER NOT NULL,
      |`threads_is_hot` INTEGER NOT NULL,
      |`threads_is_nsfw` INTEGER NOT NULL,
      |`threads_is_super_hot` INTEGER NOT NULL,
      |`threads_is_trending` INTEGER NOT NULL,
      |`threads_link_uri` TEXT,
      |`threads_local` INTEGER NOT NULL,
      |`threads_next_best_price` TEXT,
      |`threads_origin` TEXT,
      |`threads_percentage_off` TEXT,
      |`threads_previous_vote` INTEGER NOT NULL,
      |`threads_price` TEXT,
      |`threads_price_display` TEXT,
      |`threads_price_discount` TEXT,
      |`threads_price_off` TEXT,
      |`threads_saved` INTEGER NOT NULL,
      |`threads_saved_at` INTEGER NOT NULL,
      |`threads_shareable_link` TEXT,
      |`threads_shipping_price` TEXT,
      |`threads_show_bumped_status` INTEGER NOT NULL,
      |`threads_start_date` INTEGER NOT NULL,
      |`threads_status` TEXT,
      |`threads_submitted` INTEGER NOT NULL,
      |`threads_sync_date` INTEGER NOT NULL,
      |`threads_temperature_level` TEXT,
      |`threads_temperature_rating` INTEGER NOT NULL,
      |`threads_title` TEXT,
      |`threads_title_prefix_tag` TEXT,
      |`threads_updated` INTEGER NOT NULL,
      |`threads_visit_uri` TEXT,
      |PRIMARY KEY(`threads_id`))
      """.trimMargin(),
      """
      |CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id`
      |ON `threads` (`threads_merchant_id`)
      """.trimMargin(),
      """
      |CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id`
      |ON `threads` (`threads_user_id`)
      """.trimMargin(),
    )
    // endregion
  }
}
