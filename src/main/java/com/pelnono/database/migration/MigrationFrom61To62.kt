/*
 * Brings the database from version 61 to 62 in a fixed order. It first fills NULLs in four
 * destinations columns, then rebuilds destinations with those columns NOT NULL and some columns
 * under new names. Next it adds nullable tracking pixel URL columns to three criteria tables and
 * to activities and actions, and finally drops and recreates threads with its two indexes. The
 * backfill has to come before the rebuild, and the threads drop has to come before its CREATE.
 * Thread rows are not carried over, so threads is empty after this step.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A PepperMigration built with 61 and 62, the versions in its name; it declares no fields of its
 * own, and all schema work happens in migrate.
 */
class MigrationFrom61To62 : PepperMigration(61, 62) {
  /**
   * Runs its SQL as a straight sequence with no branching and no checks on existing data. The
   * UPDATE builds its SET list from four column and default pairs. joinToString, with its default
   * ", " separator, gives destinations_field_name = COALESCE(destinations_field_name, 'unknown'),
   * destinations_field_type = COALESCE(destinations_field_type, 'unknown') and so on. So a row
   * whose section is NULL gets 'unknown', while a row whose section is 'home' keeps 'home'. There
   * is no WHERE clause, so every row is written, but COALESCE leaves non-NULL values as they were.
   */
  override fun migrate(database: SupportSQLiteDatabase) {
    // The base migrate step runs before any statement here. In the recreateTable call below, the
    // first name of each pair is a column of the new CREATE statement, and most pairs repeat it as
    // the second name. Four pairs differ: destinations_thread_additional_info_id with
    // destinations_additional_info_id, destinations_comment_children_id with
    // destinations_children_id, destinations_comment_parent_id with destinations_parent_id, and
    // destinations_thread_update_id with destinations_update_id. The new definition marks
    // field_name, field_type, section and tab NOT NULL, which are exactly the four backfilled
    // columns, so a leftover NULL in any of them would clash with that constraint.
    super.migrate(database)

    // region destinations (Update)
    @Suppress("MaxLineLength")
    database.execSQL(
      "UPDATE destinations SET " +
        listOf(
          "destinations_field_name" to "unknown",
          "destinations_field_type" to "unknown",
          "destinations_section" to "unknown",
          "destinations_tab" to "unknown",
        ).joinToString {
          "${it.first} = COALESCE(${it.first}, '${it.second}')"
        },
    )
    // endregion

    // region destinations (Recreate)
    recreateTable(database,
      "destinations",
      """
      |CREATE TABLE IF NOT EXISTS `destinations` (
      |`destinations_hash` TEXT NOT NULL,
      |`destinations_destination_type` TEXT NOT NULL,
      |`destinations_thread_additional_info_id` INTEGER,
      |`destinations_comment_children_id` INTEGER,
      |`destinations_comment_id` INTEGER,
      |`destinations_comment_parent_id` INTEGER,
      |`destinations_event_id` INTEGER,
      |`destinations_exploration_definition_id` TEXT,
      |`destinations_group_id` INTEGER,
      |`destinations_bririnia_campaign_id` TEXT,
      |`destinations_merchant_id` INTEGER,
      |`destinations_thread_id` INTEGER,
      |`destinations_thread_type` INTEGER,
      |`destinations_thread_update_id` INTEGER,
      |`destinations_user_id` INTEGER,
      |`destinations_append_debug_info_to_body` INTEGER NOT NULL,
      |`destinations_ask_for_history_item` INTEGER NOT NULL,
      |`destinations_body` TEXT,
      |`destinations_canonical_url` TEXT,
      |`destinations_field_name` TEXT NOT NULL,
      |`destinations_field_type` TEXT NOT NULL,
      |`destinations_group_name` TEXT,
      |`destinations_hash_code` TEXT,
      |`destinations_bririnia_campaign_url` TEXT,
      |`destinations_pre_filled_fields_code` TEXT,
      |`destinations_pre_filled_fields_description` TEXT,
      |`destinations_pre_filled_fields_title` TEXT,
      |`destinations_pre_filled_fields_url` TEXT,
      |`destinations_pre_filled_fields_image_list` TEXT,
      |`destinations_query` TEXT,
      |`destinations_recipient` TEXT,
      |`destinations_section` TEXT NOT NULL,
      |`destinations_subject` TEXT,
      |`destinations_tab` TEXT NOT NULL,
      |`destinations_url` TEXT,
      |`destinations_username` TEXT,
      |`destinations_utm_referrer` TEXT,
      |`destinations_utm_thread_list` TEXT,
      |`destinations_web_view_screen_name` TEXT,
      |`destinations_web_view_title` TEXT,
      |`destinations_web_view_url` TEXT,
      |PRIMARY KEY(`destinations_hash`))
      """.trimMargin(),
      listOf(
        "destinations_hash" to "destinations_hash",
        "destinations_destination_type" to "destinations_destination_type",
        "destinations_thread_additional_info_id" to "destinations_additional_info_id",
        "destinations_comment_children_id" to "destinations_children_id",
        "destinations_comment_id" to "destinations_comment_id",
        "destinations_comment_parent_id" to "destinations_parent_id",
        "destinations_event_id" to "destinations_event_id",
        "destinations_exploration_definition_id" to "destinations_exploration_definition_id",
        "destinations_group_id" to "destinations_group_id",
        "destinations_bririnia_campaign_id" to "destinations_bririnia_campaign_id",
        "destinations_merchant_id" to "destinations_merchant_id",
        "destinations_thread_id" to "destinations_thread_id",
        "destinations_thread_type" to "destinations_thread_type",
        "destinations_thread_update_id" to "destinations_update_id",
        "destinations_user_id" to "destinations_user_id",
        "destinations_append_debug_info_to_body" to
          "destinations_append_debug_info_to_body",
        "destinations_ask_for_history_item" to "destinations_ask_for_history_item",
        "destinations_body" to "destinations_body",
        "destinations_canonical_url" to "destinations_canonical_url",
        "destinations_field_name" to "destinations_field_name",
        "destinations_field_type" to "destinations_field_type",
        "destinations_group_name" to "destinations_group_name",
        "destinations_hash_code" to "destinations_hash_code",
        "destinations_bririnia_campaign_url" to "destinations_bririnia_campaign_url",
        "destinations_pre_filled_fields_code" to "destinations_pre_filled_fields_code",
        "destinations_pre_filled_fields_description" to
          "destinations_pre_filled_fields_description",
        "destinations_pre_filled_fields_title" to "destinations_pre_filled_fields_title",
        "destinations_pre_filled_fields_url" to "destinations_pre_filled_fields_url",
        "destinations_pre_filled_fields_image_list" to
          "destinations_pre_filled_fields_image_list",
        "destinations_query" to "destinations_query",
        "destinations_recipient" to "destinations_recipient",
        "destinations_section" to "destinations_section",
        "destinations_subject" to "destinations_subject",
        "destinations_tab" to "destinations_tab",
        "destinations_url" to "destinations_url",
        "destinations_username" to "destinations_username",
        "destinations_utm_referrer" to "destinations_utm_referrer",
        "destinations_utm_thread_list" to "destinations_utm_thread_list",
        "destinations_web_view_screen_name" to "destinations_web_view_screen_name",
        "destinations_web_view_title" to "destinations_web_view_title",
        "destinations_web_view_url" to "destinations_web_view_url",
      ),
    )
    // endregion

    // region tracking_pixel_url columns
    database.execSqlStatements(
      "ALTER TABLE `criteria_pinned_thread` " +
        "ADD COLUMN `criteria_pinned_thread_tracking_pixel_url` TEXT",

      "ALTER TABLE `criteria_sponsored_thread` " +
        "ADD COLUMN `criteria_sponsored_thread_tracking_pixel_url` TEXT",

      "ALTER TABLE `criteria_thread_list` " +
        "ADD COLUMN `criteria_thread_list_tracking_pixel_url` TEXT",

      "ALTER TABLE `activities` " +
        "ADD COLUMN `activities_thread_tracking_pixel_url` TEXT",
    )
    // endregion

    // region actions tracking_pixel_url column, threads (Recreate)
    database.execSqlStatements(
      "ALTER TABLE `actions` " +
        "ADD COLUMN `actions_thread_tracking_pixel_url` TEXT",
      "DROP TABLE IF EXISTS `threads`",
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
      |`threads_last_commented` INTEGER NOT NULL,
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
    )
    // SQLite's ALTER TABLE ADD COLUMN fails if the column already exists, so the tracking pixel
    // statements above expect tables that lack them; the new columns are nullable TEXT with no
    // default, so existing rows read NULL. Dropping threads also removed its indexes, which is why
    // both are created again. This user_id index runs as its own execSQL after the list, once the
    // table and merchant index exist, and IF NOT EXISTS makes it a no-op if an index of that name
    // is already present.
    database.execSQL(
      """
      |CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id`
      |ON `threads` (`threads_user_id`)
      """.trimMargin(),
    )
    // endregion
  }
}
