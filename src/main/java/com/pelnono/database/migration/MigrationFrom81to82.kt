/*
 * Empties the non-preserved tables, then adds two nullable text columns for pre-filled merchant
 * fields to the preserved `destinations` table. Existing rows keep their data and read NULL in
 * both columns.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom81to82 : PepperMigration(81, 82) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.execSQL("ALTER TABLE `destinations` ADD COLUMN `destinations_pre_filled_fields_merchant_name` TEXT")
        database.execSQL("ALTER TABLE `destinations` ADD COLUMN `destinations_pre_filled_fields_merchant_image_url` TEXT")
    }
}
