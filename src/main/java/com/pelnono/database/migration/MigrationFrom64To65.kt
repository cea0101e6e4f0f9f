/*
 * Rebuilds disclaimers through recreateTableWithoutColumns, passing disclaimers_title as the only
 * entry of its column list; the target definition has no title column. It keys rows on
 * disclaimers_id and disclaimers_thread_id together, so one id may repeat across threads.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom64To65 : PepperMigration(64, 65) {
  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)

    // region disclaimers (Recreate)
    database.recreateTableWithoutColumns(
      "disclaimers",
      """
      |CREATE TABLE IF NOT EXISTS `disclaimers` (
      | `disclaimers_id` INTEGER NOT NULL,
      | `disclaimers_thread_id` INTEGER NOT NULL,
      | `disclaimers_icon_url` TEXT NOT NULL,
      | `disclaimers_position` TEXT NOT NULL,
      | `disclaimers_is_collapsed_by_default` INTEGER NOT NULL,
      | `disclaimers_sort_value` TEXT NOT NULL,
      | PRIMARY KEY(`disclaimers_id`,
      | `disclaimers_thread_id`))
      """.trimMargin(),
      listOf(
        "disclaimers_title",
      ),
    )
    // endregion
  }
}
