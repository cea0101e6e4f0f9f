/*
 * Moves the schema from 36 to 37 by adding one nullable TEXT column to criteria, which stays NULL
 * in existing rows.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom36To37 : PepperMigration(36, 37) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        database.execSQL(
            "ALTER TABLE `criteria` ADD COLUMN `criteria_unknown_fields` TEXT"
        )
    }
}
