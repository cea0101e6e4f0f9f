/*
 * Moves the schema from version 70 to 71 by rebuilding destinations through recreateTable instead
 * of a plain drop and create, so existing rows carry over. The create statement fixes the new
 * column set, and the map beside it pairs each new column with the name its values come from. The
 * statement lists forty columns and the map has forty entries, one per column. Thirty-nine entries
 * map a name to itself; the only rename is for destinations_extra_tracking_information.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Recreates destinations through recreateTable, copying old rows into the new column set.
 */
class MigrationFrom70To71 : PepperMigration(70, 71) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The base migrate for this 70-to-71 instance runs before the table is rebuilt.
        super.migrate(database)

        // Besides the hash, seven columns are NOT NULL: destination_type,
        // append_debug_info_to_body, ask_for_history_item, field_name, field_type, section and
        // tab. Any row copied in must bring a non-null value for each of them.
        recreateTable(
            database = database,
            tableName = "destinations",
            createTableStatement = """
                CREATE TABLE IF NOT EXISTS `destinations` (
                `destinations_hash` TEXT NOT NULL,
                `destinations_destination_type` TEXT NOT NULL,
                `destinations_thread_additional_info_id` INTEGER,
                `destinations_comment_children_id` INTEGER,
                `destinations_comment_id` INTEGER,
                `destinations_comment_parent_id` INTEGER,
                `destinations_event_id` INTEGER,
                `destinations_exploration_definition_id` TEXT,
                `destinations_group_id` INTEGER,
                `destinations_bririnia_campaign_id` TEXT,
                `destinations_merchant_id` INTEGER,
                `destinations_thread_id` INTEGER,
                `destinations_thread_type` INTEGER,
                `destinations_thread_update_id` INTEGER,
                `destinations_user_id` INTEGER,
                `destinations_append_debug_info_to_body` INTEGER NOT NULL,
                `destinations_ask_for_history_item` INTEGER NOT NULL,
                `destinations_body` TEXT,
                `destinations_canonical_url` TEXT,
                `destinations_field_name` TEXT NOT NULL,
                `destinations_field_type` TEXT NOT NULL,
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
                `destinations_section` TEXT NOT NULL,
                `destinations_subject` TEXT,
                `destinations_tab` TEXT NOT NULL,
                `destinations_url` TEXT,
                `destinations_username` TEXT,
                `destinations_extra_tracking_information` TEXT,
                `destinations_web_view_screen_name` TEXT,
                `destinations_web_view_title` TEXT,
                `destinations_web_view_url` TEXT,
                PRIMARY KEY(`destinations_hash`))
        """.trimIndent(),
            fieldsMapping = buildMap {
                // destinations_hash is the only primary key and keeps its own name here. The keys
                // that follow match the order of the create statement column for column.
                put("destinations_hash", "destinations_hash")
                put("destinations_destination_type", "destinations_destination_type")
                // Entries split over several lines, like this one, are still plain same-name
                // pairs.
                put(
                    "destinations_thread_additional_info_id",
                    "destinations_thread_additional_info_id"
                )
                put("destinations_comment_children_id", "destinations_comment_children_id")
                put("destinations_comment_id", "destinations_comment_id")
                put("destinations_comment_parent_id", "destinations_comment_parent_id")
                put("destinations_event_id", "destinations_event_id")
                put(
                    "destinations_exploration_definition_id",
                    "destinations_exploration_definition_id"
                )
                put("destinations_group_id", "destinations_group_id")
                put("destinations_bririnia_campaign_id", "destinations_bririnia_campaign_id")
                put("destinations_merchant_id", "destinations_merchant_id")
                put("destinations_thread_id", "destinations_thread_id")
                put("destinations_thread_type", "destinations_thread_type")
                put("destinations_thread_update_id", "destinations_thread_update_id")
                put("destinations_user_id", "destinations_user_id")
                put(
                    "destinations_append_debug_info_to_body",
                    "destinations_append_debug_info_to_body"
                )
                put("destinations_ask_for_history_item", "destinations_ask_for_history_item")
                put("destinations_body", "destinations_body")
                put("destinations_canonical_url", "destinations_canonical_url")
                // field_name and field_type are NOT NULL in the new definition, so a source row
                // lacking either one cannot be inserted.
                put("destinations_field_name", "destinations_field_name")
                put("destinations_field_type", "destinations_field_type")
                put("destinations_group_name", "destinations_group_name")
                put("destinations_hash_code", "destinations_hash_code")
                put(
                    "destinations_bririnia_campaign_url",
                    "destinations_bririnia_campaign_url"
                )
                // The five pre_filled_fields columns, code through image_list, are all nullable
                // TEXT and each maps to itself.
                put("destinations_pre_filled_fields_code", "destinations_pre_filled_fields_code")
                put(
                    "destinations_pre_filled_fields_description",
                    "destinations_pre_filled_fields_description"
                )
                put("destinations_pre_filled_fields_title", "destinations_pre_filled_fields_title")
                put("destinations_pre_filled_fields_url", "destinations_pre_filled_fields_url")
                put(
                    "destinations_pre_filled_fields_image_list",
                    "destinations_pre_filled_fields_image_list"
                )
                put("destinations_query", "destinations_query")
                put("destinations_recipient", "destinations_recipient")
                put("destinations_section", "destinations_section")
                put("destinations_subject", "destinations_subject")
                put("destinations_tab", "destinations_tab")
                put("destinations_url", "destinations_url")
                put("destinations_username", "destinations_username")
                // This entry alone pairs two different names. The new column
                // destinations_extra_tracking_information is filled from
                // destinations_utm_thread_list, a name the new create statement does not contain,
                // so its values move under the new column name.
                put("destinations_extra_tracking_information", "destinations_utm_thread_list")
                put("destinations_web_view_screen_name", "destinations_web_view_screen_name")
                put("destinations_web_view_title", "destinations_web_view_title")
                // The three web_view columns close both lists, keeping the key order aligned with
                // the column order above.
                put("destinations_web_view_url", "destinations_web_view_url")
            }
        )
    }
}
