/*
 * Moves the schema from 38 to 39 by adding four nullable TEXT pre_filled_fields columns to
 * destinations, with one ALTER TABLE per column because SQLite adds only one at a time.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom38To39 : PepperMigration(38, 39) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // Existing rows read NULL in all four new columns until they are written. Running the step
        // again fails on the first duplicate column.
        database.execSQL(
            "ALTER TABLE `destinations` ADD COLUMN " +
                "`destinations_pre_filled_fields_title` TEXT"
        )
        database.execSQL(
            "ALTER TABLE `destinations` ADD COLUMN " +
                "`destinations_pre_filled_fields_description` TEXT"
        )
        database.execSQL(
            "ALTER TABLE `destinations` ADD COLUMN " +
                "`destinations_pre_filled_fields_url` TEXT"
        )
        database.execSQL(
            "ALTER TABLE `destinations` ADD COLUMN " +
                "`destinations_pre_filled_fields_code` TEXT"
        )
    }
}
