/*
 * Drops the merchant_statistics table if it is present, and otherwise does nothing.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom71To72 : PepperMigration(71, 72) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.execSQL("""DROP TABLE IF EXISTS 'merchant_statistics'""")
    }
}
