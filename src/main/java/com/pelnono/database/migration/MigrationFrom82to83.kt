/*
 * Empties the non-preserved tables, then recreates `user_actions` with a nullable destination hash
 * and without the uri column, and restores its two indexes.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom82to83 : PepperMigration(82, 83) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // The drop is needed because IF NOT EXISTS would otherwise keep the version 82 layout.
        // Dropping the table also removes its indexes, so they are created again afterwards, after
        // the table, in this order.
        listOf(
            """
                DROP TABLE IF EXISTS `user_actions`
            """.trimIndent(),
            """
                CREATE TABLE IF NOT EXISTS `user_actions` (
                `user_actions_id` INTEGER NOT NULL,
                `user_actions_thread_id` INTEGER NOT NULL,
                `user_actions_type_id` INTEGER NOT NULL,
                `user_actions_user_id` INTEGER NOT NULL,
                `user_actions_destination_hash` TEXT,
                `user_actions_force_generic_display` INTEGER NOT NULL,
                `user_actions_image_uri` TEXT,
                `user_actions_text` TEXT NOT NULL,
                `user_actions_updated` INTEGER NOT NULL,
                `user_actions_thread_tracking_pixel_url` TEXT,
                PRIMARY KEY(`user_actions_id`))
            """.trimIndent(),
            """
                CREATE INDEX IF NOT EXISTS `index_user_actions_user_actions_thread_id`
                ON `user_actions` (`user_actions_thread_id`)
            """.trimIndent(),
            """
                CREATE INDEX IF NOT EXISTS `index_user_actions_user_actions_user_id`
                ON `user_actions` (`user_actions_user_id`)
            """.trimIndent()
        ).forEach { database.execSQL(it) }
    }
}
