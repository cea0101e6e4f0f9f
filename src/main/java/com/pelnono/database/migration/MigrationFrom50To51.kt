/*
 * Adds a nullable `destinations_pre_filled_fields_image_list` column to `destinations` in place,
 * keeping its rows. Then rebuilds `thread_image_lists` empty, keyed on thread id plus image URL.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom50To51 : PepperMigration(50, 51) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // ALTER keeps existing destination rows and gives each a NULL in the new column; SQLite
        // fails this statement if the column already exists.
        database.execSQL("ALTER TABLE `destinations` ADD COLUMN `destinations_pre_filled_fields_image_list` TEXT")

        database.execSQL("DROP TABLE IF EXISTS `thread_image_lists`")

        // Keyed on thread id and image URL together, so a thread can hold each URL only once,
        // while `thread_image_lists_id` carries no uniqueness constraint.
        @Suppress("MaxLineLength")
        database.execSQL("CREATE TABLE IF NOT EXISTS `thread_image_lists` (\n" +
                "`thread_image_lists_id` TEXT NOT NULL,\n" +
                "`thread_image_lists_thread_id` INTEGER NOT NULL,\n" +
                "`thread_image_lists_image_url` TEXT NOT NULL,\n" +
                "`thread_image_lists_sort_value` INTEGER NOT NULL,\n" +
                "`thread_image_lists_name` TEXT NOT NULL,\n" +
                "`thread_image_lists_slot_id` TEXT NOT NULL,\n" +
                "`thread_image_lists_path` TEXT,\n" +
                "`thread_image_lists_version` INTEGER NOT NULL,\n" +
                "`thread_image_lists_height` INTEGER NOT NULL,\n" +
                "`thread_image_lists_width` INTEGER NOT NULL,\n" +
                "PRIMARY KEY(`thread_image_lists_thread_id`, `thread_image_lists_image_url`))")
    }
}
