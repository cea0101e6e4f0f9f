/*
 * Adds two nullable referral campaign columns to thread_metadata for version 76, so existing rows
 * hold NULL in both.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom75To76 : PepperMigration(75, 76) {
  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)

    database.execSQL("ALTER TABLE `thread_metadata` "
        + "ADD COLUMN `thread_metadata_referral_campaign_id` INTEGER")
    database.execSQL("ALTER TABLE `thread_metadata` "
        + "ADD COLUMN `thread_metadata_referral_campaign_icon_url` TEXT")
  }
}
