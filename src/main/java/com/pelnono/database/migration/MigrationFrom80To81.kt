/*
 * Empties the non-preserved tables through the base class, then rebuilds the two tier level
 * tables, each with a drop followed by a create, so both start empty with their version 81
 * columns.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom80To81 : PepperMigration(80, 81) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // The drop comes before the create because CREATE TABLE IF NOT EXISTS would otherwise
        // leave an older layout in place unchanged. `tier_level_rewards` is keyed on reward id
        // plus tier level, so one id may appear once per tier; for example, (5, 1) and (5, 2) are
        // distinct rows. Its rich content fields are stored in its own columns, with no foreign
        // key to `rich_content`.
        listOf(
            "DROP TABLE IF EXISTS `tier_level_info`",
            """
                CREATE TABLE IF NOT EXISTS `tier_level_info` (
                `tier_level_info_tier_level` INTEGER NOT NULL,
                `tier_level_info_position` INTEGER NOT NULL,
                `tier_level_info_name` TEXT NOT NULL,
                `tier_level_info_short_name` TEXT NOT NULL,
                `tier_level_info_threshold` INTEGER NOT NULL,
                PRIMARY KEY(`tier_level_info_tier_level`))
            """.trimIndent(),
            "DROP TABLE IF EXISTS `tier_level_rewards`",
            """
                CREATE TABLE IF NOT EXISTS `tier_level_rewards` (
                `tier_level_rewards_id` INTEGER NOT NULL,
                `tier_level_rewards_tier_level` INTEGER NOT NULL,
                `tier_level_rewards_position` INTEGER NOT NULL,
                `tier_level_rewards_icon_url` TEXT NOT NULL,
                `tier_level_rewards_text_full` TEXT NOT NULL,
                `tier_level_rewards_is_live` INTEGER NOT NULL,
                `tier_level_rewards_text_rich_content_object_id` INTEGER NOT NULL,
                `tier_level_rewards_text_rich_content_content` TEXT NOT NULL,
                `tier_level_rewards_text_rich_content_object_type` INTEGER NOT NULL,
                `tier_level_rewards_text_rich_content_tags_info` TEXT NOT NULL,
                PRIMARY KEY(`tier_level_rewards_id`, `tier_level_rewards_tier_level`))
            """.trimIndent()
        ).forEach { database.execSQL(it) }
    }
}
