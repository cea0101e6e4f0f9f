/*
 * Moves the schema from 32 to 33 by adding one nullable TEXT column to destinations, then
 * discarding thread_suggestions and rebuilding it empty.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom32To33 : PepperMigration(32, 33) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // Existing destinations rows read NULL in the new column. ADD COLUMN fails with a
        // duplicate column error if the column is already there, so this step cannot run twice.
        database.execSQL(
            "ALTER TABLE `destinations` ADD COLUMN " +
                "`destinations_thread_list_utm` TEXT"
        )
        database.execSQL(
            "DROP TABLE IF EXISTS `thread_suggestions`"
        )
        // The key is the id and thread id together, so one suggestion id may appear once under
        // each thread; repeating a pair breaks the constraint.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `thread_suggestions` (
            `thread_suggestions_id` INTEGER NOT NULL,
            `thread_suggestions_display_thread_id` INTEGER NOT NULL,
            `thread_suggestions_thread_id` INTEGER NOT NULL,
            `thread_suggestions_destination_hash` TEXT,
            `thread_suggestions_display_order` INTEGER NOT NULL,
            `thread_suggestions_display_type` TEXT,
            `thread_suggestions_image_url` TEXT,
            `thread_suggestions_impression_tracking_pixel_url` TEXT,
            `thread_suggestions_line1` TEXT,
            `thread_suggestions_line2` TEXT,
            `thread_suggestions_sync_date` INTEGER NOT NULL,
             PRIMARY KEY(`thread_suggestions_id`, `thread_suggestions_thread_id`))
            """.trimIndent()
        )
    }
}
