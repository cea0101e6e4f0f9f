/*
 * Moves the schema from 58 to 59 by rebuilding thread_reminders without its temperature rating
 * column, then adding a nullable price display column to threads.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom58To59 : PepperMigration(58, 59) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // The CREATE text repeats the 57-to-58 layout of thread_reminders, in the same order,
        // minus thread_reminders_thread_temperature_rating, which is the one name in the exclusion
        // list.
        database.recreateTableWithoutColumns(
            "thread_reminders",
            """
                CREATE TABLE IF NOT EXISTS `thread_reminders` (
                `thread_reminders_thread_id` INTEGER NOT NULL,
                `thread_reminders_date` INTEGER NOT NULL,
                `thread_reminders_thread_title` TEXT NOT NULL,
                `thread_reminders_thread_type` INTEGER NOT NULL,
                `thread_reminders_thread_merchant_name` TEXT,
                `thread_reminders_thread_image_url` TEXT,
                `thread_reminders_thread_price` TEXT,
                `thread_reminders_alarm_id` INTEGER NOT NULL,
                PRIMARY KEY(`thread_reminders_thread_id`))
            """.trimIndent(),
            listOf("thread_reminders_thread_temperature_rating")
        )

        // The column has no default and no NOT NULL, so existing thread rows read NULL here.
        database.execSQL(
            "ALTER TABLE `threads` ADD COLUMN `threads_price_display` TEXT"
        )
    }
}
