/*
 * Rebuilds threads once more for version 68, adding nullable TEXT display columns beside five
 * price values. Next best price, percentage off, price discount, price off and shipping price each
 * gain a _display twin. threads_price_display already existed and is unchanged, and
 * threads_last_commented stays absent as at version 64. The old table is dropped, so no thread
 * rows survive and no value is filled into the new columns.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom67To68 : PepperMigration(67, 68) {
  /**
   * Sends the drop, the create and the two index statements in that order. The indexes are written
   * as single-line strings but are the same merchant id and user id indexes created in earlier
   * steps. They must follow the CREATE because SQLite removed them with the dropped table.
   */
  override fun migrate(database: SupportSQLiteDatabase) {
    // The base migrate runs before the drop, as in every other migration here.
    super.migrate(database)

    // region threads (Recreate)
    database.execSqlStatements(
      """
      DROP TABLE IF EXISTS 'threads'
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
      |`threads_next_best_price_display` TEXT,
      |`threads_origin` TEXT,
      |`threads_percentage_off` TEXT,
      |`threads_percentage_off_display` TEXT,
      |`threads_previous_vote` INTEGER NOT NULL,
      |`threads_price` TEXT,
      |`threads_price_display` TEXT,
      |`threads_price_discount` TEXT,
      |`threads_price_discount_display` TEXT,
      |`threads_price_off` TEXT,
      |`threads_price_off_display` TEXT,
      |`threads_saved` INTEGER NOT NULL,
      |`threads_saved_at` INTEGER NOT NULL,
      |`threads_shareable_link` TEXT,
      |`threads_shipping_price` TEXT,
      |`threads_shipping_price_display` TEXT,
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
      "CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)",
      "CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)",
    )
    // endregion
  }
}
