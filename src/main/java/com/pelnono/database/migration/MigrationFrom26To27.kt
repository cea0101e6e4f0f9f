/*
 * Moves the schema from 26 to 27 by dropping search_section along with its rows and recreating it
 * empty, with three required text columns keyed on the section id.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom26To27 : PepperMigration(26, 27) {

  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)
    database.execSQL("DROP TABLE IF EXISTS `search_section`")
    database.execSQL("CREATE TABLE IF NOT EXISTS `search_section` (`search_section_id` TEXT NOT NULL, `search_section_title` TEXT NOT NULL, `search_section_analytics_id` TEXT NOT NULL, PRIMARY KEY(`search_section_id`))")
  }

}
