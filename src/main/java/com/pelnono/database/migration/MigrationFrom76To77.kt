/*
 * Rebuilds user_lists from scratch for version 77 and discards any rows it held. The key covers
 * user, list and query, so one list of one user may hold several queries.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom76To77 : PepperMigration(76, 77) {
  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)

    database.execSQL("DROP TABLE IF EXISTS `user_lists`")
    database.execSQL("""CREATE TABLE IF NOT EXISTS `user_lists` (
      |`user_lists_list_id` TEXT NOT NULL,
      |`user_lists_user_id` INTEGER NOT NULL,
      |`user_lists_order` INTEGER NOT NULL,
      |`user_lists_query` TEXT NOT NULL,
      |PRIMARY KEY(`user_lists_user_id`,
      |`user_lists_list_id`,
      |`user_lists_query`))
    """.trimMargin())

    // IF NOT EXISTS makes a second run of this statement do nothing.
    database.execSQL("CREATE INDEX IF NOT EXISTS "
        + "`index_user_lists_user_lists_user_id` ON `user_lists` (`user_lists_user_id`)")
  }
}
