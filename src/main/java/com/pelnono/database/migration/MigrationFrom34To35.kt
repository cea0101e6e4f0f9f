/*
 * Moves the schema from 34 to 35 by giving recreateTable the destinations table name, the full
 * target CREATE statement and a map of column sources. The new layout renames
 * destinations_thread_list_utm, which the 32 to 33 step added, to destinations_utm_thread_list,
 * and it adds destinations_utm_referrer. The web_view columns from the 33 to 34 step keep their
 * names and are carried across with all the other mapped columns.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds destinations through recreateTable so a column can be renamed while
 * its data is kept, which plain ALTER TABLE ADD COLUMN cannot do.
 */
class MigrationFrom34To35 : PepperMigration(34, 35) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Calls the PepperMigration step before the rebuild; keep it first, as in every other
        // step.
        super.migrate(database)
        // Keys name columns of the new CREATE, and values name columns of the current destinations
        // table. For example, destinations_utm_thread_list draws on destinations_thread_list_utm,
        // and every other entry points a column at itself. destinations_utm_referrer is in the
        // CREATE but has no map entry, so it gets no old column as its source. This CREATE fixes
        // the layout at version 35 only. The 38 to 39 step later appends four pre_filled_fields
        // columns with ADD COLUMN, so editing this statement to match the newest layout would
        // change what version 35 looks like.
        recreateTable(
            database,
            "destinations",
            """
            CREATE TABLE IF NOT EXISTS `destinations` (
            `destinations_additional_info_id` INTEGER NOT NULL,
            `destinations_comment_id` INTEGER NOT NULL,
            `destinations_event_id` INTEGER NOT NULL,
            `destinations_group_id` INTEGER NOT NULL,
            `destinations_bririnia_campaign_id` TEXT,
            `destinations_merchant_id` INTEGER NOT NULL,
            `destinations_thread_id` INTEGER NOT NULL,
            `destinations_thread_type_id` INTEGER NOT NULL,
            `destinations_update_id` INTEGER NOT NULL,
            `destinations_user_id` INTEGER NOT NULL,
            `destinations_append_debug_info_to_body` INTEGER NOT NULL,
            `destinations_body` TEXT,
            `destinations_canonical_url` TEXT,
            `destinations_destination_type` TEXT,
            `destinations_exploration_definition_hash` TEXT,
            `destinations_field_name` TEXT,
            `destinations_field_type` TEXT,
            `destinations_group_name` TEXT,
            `destinations_hash` TEXT NOT NULL,
            `destinations_hash_code` TEXT,
            `destinations_bririnia_campaign_url` TEXT,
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
            // new column name to the old column it is copied from
            mapOf(
                "destinations_additional_info_id" to "destinations_additional_info_id",
                "destinations_comment_id" to "destinations_comment_id",
                "destinations_event_id" to "destinations_event_id",
                "destinations_group_id" to "destinations_group_id",
                "destinations_bririnia_campaign_id" to "destinations_bririnia_campaign_id",
                "destinations_merchant_id" to "destinations_merchant_id",
                "destinations_thread_id" to "destinations_thread_id",
                "destinations_thread_type_id" to "destinations_thread_type_id",
                "destinations_update_id" to "destinations_update_id",
                "destinations_user_id" to "destinations_user_id",
                "destinations_append_debug_info_to_body" to "destinations_append_debug_info_to_body",
                "destinations_body" to "destinations_body",
                "destinations_canonical_url" to "destinations_canonical_url",
                "destinations_destination_type" to "destinations_destination_type",
                "destinations_exploration_definition_hash" to "destinations_exploration_definition_hash",
                "destinations_field_name" to "destinations_field_name",
                "destinations_field_type" to "destinations_field_type",
                "destinations_group_name" to "destinations_group_name",
                "destinations_hash" to "destinations_hash",
                "destinations_hash_code" to "destinations_hash_code",
                "destinations_bririnia_campaign_url" to "destinations_bririnia_campaign_url",
                "destinations_query" to "destinations_query",
                "destinations_recipient" to "destinations_recipient",
                "destinations_section" to "destinations_section",
                "destinations_subject" to "destinations_subject",
                "destinations_tab" to "destinations_tab",
                "destinations_url" to "destinations_url",
                "destinations_username" to "destinations_username",
                "destinations_utm_thread_list" to "destinations_thread_list_utm",
                "destinations_web_view_screen_name" to "destinations_web_view_screen_name",
                "destinations_web_view_title" to "destinations_web_view_title",
                "destinations_web_view_url" to "destinations_web_view_url"
            )
        )
    }
}
