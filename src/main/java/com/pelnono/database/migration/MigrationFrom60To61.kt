/*
 * Moves the schema from 60 to 61 by rebuilding the destinations and exploration_definition tables
 * through recreateTable, with an UPDATE on destinations in between. Each recreateTable call
 * receives the database, the table name, the full CREATE statement for the new layout and a list
 * of column-name pairs, one pair per new column and in the same order as the CREATE. The UPDATE
 * must follow the destinations rebuild because it names destinations_thread_type, a column of the
 * new layout. The exploration_definition rebuild comes last and uses nothing from the UPDATE.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom60To61 : PepperMigration(60, 61) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The base class step runs before either table is rebuilt.
        super.migrate(database)
        // The new destinations layout is keyed by the TEXT destinations_hash; apart from the hash,
        // only destinations_append_debug_info_to_body, destinations_ask_for_history_item and
        // destinations_destination_type are NOT NULL. The pair list mirrors the CREATE column for
        // column, with 41 pairs for 41 columns. Every pair repeats one name twice except the pair
        // that puts the new destinations_thread_type with destinations_thread_type_id, so a column
        // added or renamed in the CREATE needs a matching change in this list.
        recreateTable(
            database,
            "destinations",
            """
                CREATE TABLE IF NOT EXISTS `destinations` (
                `destinations_hash` TEXT NOT NULL,
                `destinations_additional_info_id` INTEGER,
                `destinations_children_id` INTEGER,
                `destinations_comment_id` INTEGER,
                `destinations_parent_id` INTEGER,
                `destinations_event_id` INTEGER,
                `destinations_exploration_definition_id` TEXT,
                `destinations_group_id` INTEGER,
                `destinations_bririnia_campaign_id` TEXT,
                `destinations_merchant_id` INTEGER,
                `destinations_thread_id` INTEGER,
                `destinations_thread_type` INTEGER,
                `destinations_update_id` INTEGER,
                `destinations_user_id` INTEGER,
                `destinations_append_debug_info_to_body` INTEGER NOT NULL,
                `destinations_ask_for_history_item` INTEGER NOT NULL,
                `destinations_body` TEXT,
                `destinations_canonical_url` TEXT,
                `destinations_destination_type` TEXT NOT NULL,
                `destinations_field_name` TEXT,
                `destinations_field_type` TEXT,
                `destinations_group_name` TEXT,
                `destinations_hash_code` TEXT,
                `destinations_bririnia_campaign_url` TEXT,
                `destinations_pre_filled_fields_code` TEXT,
                `destinations_pre_filled_fields_description` TEXT,
                `destinations_pre_filled_fields_title` TEXT,
                `destinations_pre_filled_fields_url` TEXT,
                `destinations_pre_filled_fields_image_list` TEXT,
                `destinations_query` TEXT,
                `destinations_recipient` TEXT,
                `destinations_section` TEXT,
                `destinations_subject` TEXT,
                `destinations_tab` TEXT,
                `destinations_url` TEXT,
                `destinations_username` TEXT,
                `destinations_utm_referrer` TEXT,
                `destinations_utm_thread_list` TEXT,
                `destinations_web_view_screen_name` TEXT,
                `destinations_web_view_title` TEXT,
                `destinations_web_view_url` TEXT,
                 PRIMARY KEY(`destinations_hash`))
                 """.trimIndent(),
            listOf(
                Pair("destinations_hash", "destinations_hash"),
                Pair("destinations_additional_info_id", "destinations_additional_info_id"),
                Pair("destinations_children_id", "destinations_children_id"),
                Pair("destinations_comment_id", "destinations_comment_id"),
                Pair("destinations_parent_id", "destinations_parent_id"),
                Pair("destinations_event_id", "destinations_event_id"),
                Pair(
                    "destinations_exploration_definition_id",
                    "destinations_exploration_definition_id"
                ),
                Pair("destinations_group_id", "destinations_group_id"),
                Pair("destinations_bririnia_campaign_id", "destinations_bririnia_campaign_id"),
                Pair("destinations_merchant_id", "destinations_merchant_id"),
                Pair("destinations_thread_id", "destinations_thread_id"),
                Pair("destinations_thread_type", "destinations_thread_type_id"),
                Pair("destinations_update_id", "destinations_update_id"),
                Pair("destinations_user_id", "destinations_user_id"),
                Pair("destinations_append_debug_info_to_body", "destinations_append_debug_info_to_body"),
                Pair("destinations_ask_for_history_item", "destinations_ask_for_history_item"),
                Pair("destinations_body", "destinations_body"),
                Pair("destinations_canonical_url", "destinations_canonical_url"),
                Pair("destinations_destination_type", "destinations_destination_type"),
                Pair("destinations_field_name", "destinations_field_name"),
                Pair("destinations_field_type", "destinations_field_type"),
                Pair("destinations_group_name", "destinations_group_name"),
                Pair("destinations_hash_code", "destinations_hash_code"),
                Pair("destinations_bririnia_campaign_url", "destinations_bririnia_campaign_url"),
                Pair("destinations_pre_filled_fields_code", "destinations_pre_filled_fields_code"),
                Pair(
                    "destinations_pre_filled_fields_description",
                    "destinations_pre_filled_fields_description"
                ),
                Pair(
                    "destinations_pre_filled_fields_title",
                    "destinations_pre_filled_fields_title"
                ),
                Pair("destinations_pre_filled_fields_url", "destinations_pre_filled_fields_url"),
                Pair(
                    "destinations_pre_filled_fields_image_list",
                    "destinations_pre_filled_fields_image_list"
                ),
                Pair("destinations_query", "destinations_query"),
                Pair("destinations_recipient", "destinations_recipient"),
                Pair("destinations_section", "destinations_section"),
                Pair("destinations_subject", "destinations_subject"),
                Pair("destinations_tab", "destinations_tab"),
                Pair("destinations_url", "destinations_url"),
                Pair("destinations_username", "destinations_username"),
                Pair("destinations_utm_referrer", "destinations_utm_referrer"),
                Pair("destinations_utm_thread_list", "destinations_utm_thread_list"),
                Pair("destinations_web_view_screen_name", "destinations_web_view_screen_name"),
                Pair("destinations_web_view_title", "destinations_web_view_title"),
                Pair("destinations_web_view_url", "destinations_web_view_url")
            )
        )

        // Builds one UPDATE with no WHERE clause, so it touches every row of the rebuilt
        // destinations table. Each of the 11 listed names is passed to
        // ColumnSqlMapper.NEGATIVE_TO_NULL to produce one SET fragment. joinToString then joins
        // them with its default separator ", ", which gives 11 fragments and 10 separators after
        // SET. The list holds exactly the nullable INTEGER columns of the new layout and leaves
        // out the TEXT ids and the two NOT NULL INTEGER columns, so a fragment that assigns NULL
        // stays within the schema.
        database.execSQL(
            "UPDATE destinations " +
                "SET ${
                    listOf(
                        "destinations_additional_info_id",
                        "destinations_children_id",
                        "destinations_comment_id",
                        "destinations_parent_id",
                        "destinations_event_id",
                        "destinations_group_id",
                        "destinations_merchant_id",
                        "destinations_thread_id",
                        "destinations_thread_type",
                        "destinations_update_id",
                        "destinations_user_id"
                    ).joinToString(transform = ColumnSqlMapper.NEGATIVE_TO_NULL::invoke)
                }"
        )

        // The exploration_definition rebuild keeps the TEXT primary key exploration_definition_id,
        // with whereabouts, analytics screen name, criteria hash and the feed flag as its NOT NULL
        // columns. Its nine pairs mirror the nine columns in order, and only
        // exploration_definition_is_feed_for_you is paired with a different name,
        // exploration_definition_is_for_you. The trailing comma after the last pair is legal
        // Kotlin in an argument list.
        recreateTable(
            database,
            "exploration_definition",
            """
                CREATE TABLE IF NOT EXISTS `exploration_definition` (
                `exploration_definition_id` TEXT NOT NULL,
                `exploration_definition_whereabouts` TEXT NOT NULL,
                `exploration_definition_tab_set_type` TEXT,
                `exploration_definition_filter_set_type` TEXT,
                `exploration_definition_analytics_screen_name` TEXT NOT NULL,
                `exploration_definition_top_display_id` TEXT,
                `exploration_definition_criteria_hash` TEXT NOT NULL,
                `exploration_definition_is_feed_for_you` INTEGER NOT NULL,
                `exploration_definition_screen_view_pixel_url` TEXT,
                PRIMARY KEY(`exploration_definition_id`))""".trimIndent(),
            listOf(
                Pair("exploration_definition_id", "exploration_definition_id"),
                Pair("exploration_definition_whereabouts", "exploration_definition_whereabouts"),
                Pair("exploration_definition_tab_set_type", "exploration_definition_tab_set_type"),
                Pair(
                    "exploration_definition_filter_set_type",
                    "exploration_definition_filter_set_type"
                ),
                Pair(
                    "exploration_definition_analytics_screen_name",
                    "exploration_definition_analytics_screen_name"
                ),
                Pair("exploration_definition_top_display_id", "exploration_definition_top_display_id"
                ),
                Pair("exploration_definition_criteria_hash", "exploration_definition_criteria_hash"),
                Pair(
                    "exploration_definition_is_feed_for_you",
                    "exploration_definition_is_for_you"
                ),
                Pair(
                    "exploration_definition_screen_view_pixel_url",
                    "exploration_definition_screen_view_pixel_url"
                ),
            )
        )
    }
}
