/*
 * Moves the schema from 57 to 58 by adding a display flag column to users, which keeps its rows,
 * and by rebuilding thread_reminders empty with a new layout.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom57To58 : PepperMigration(57, 58) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so every
        // existing user row reads 1 here.
        database.execSQL(
            "ALTER TABLE `users` ADD COLUMN `users_should_display_title_in_thread_list` " +
                "INTEGER NOT NULL DEFAULT 1"
        )
        // Dropping first discards old reminder rows and makes the following CREATE always apply
        // this layout.
        database.execSQL("DROP TABLE IF EXISTS `thread_reminders`")
        database.execSQL(
            """
        CREATE TABLE IF NOT EXISTS `thread_reminders` (
        `thread_reminders_thread_id` INTEGER NOT NULL,
        `thread_reminders_date` INTEGER NOT NULL,
        `thread_reminders_thread_title` TEXT NOT NULL,
        `thread_reminders_thread_type` INTEGER NOT NULL,
        `thread_reminders_thread_merchant_name` TEXT,
        `thread_reminders_thread_temperature_rating` INTEGER,
        `thread_reminders_thread_image_url` TEXT,
        `thread_reminders_thread_price` TEXT,
        `thread_reminders_alarm_id` INTEGER NOT NULL,
        PRIMARY KEY(`thread_reminders_thread_id`))
    """.trimIndent()
        )
    }
}
