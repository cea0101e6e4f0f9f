/*
 * Changes no table: the step from 43 to 44 only calls the base migrate.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom43To44 : PepperMigration(43, 44) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
    }
}
