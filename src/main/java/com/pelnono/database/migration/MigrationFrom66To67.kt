/*
 * Drops and recreates actions with its thread id and user id indexes, discarding all stored
 * actions. The new definition keeps actions_thread_tracking_pixel_url, the nullable column added
 * in the 61 to 62 step. The indexes are created again because dropping the table removed them.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom66To67 : PepperMigration(66, 67) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // The base step runs first. The drop must precede the CREATE, since IF NOT EXISTS would skip a
    // table that is still there.
    super.migrate(database)

    // region actions (Recreate)
    database.execSqlStatements(
      """
      DROP TABLE IF EXISTS `actions`
      """.trimIndent(),
      """
      |CREATE TABLE IF NOT EXISTS `actions` (
      |`actions_id` INTEGER NOT NULL,
      |`actions_thread_id` INTEGER NOT NULL,
      |`actions_type_id` INTEGER NOT NULL,
      |`actions_user_id` INTEGER NOT NULL,
      |`actions_destination_hash` TEXT NOT NULL,
      |`actions_force_generic_display` INTEGER NOT NULL,
      |`actions_image_uri` TEXT,
      |`actions_text` TEXT NOT NULL,
      |`actions_updated` INTEGER NOT NULL,
      |`actions_uri` TEXT NOT NULL,
      |`actions_thread_tracking_pixel_url` TEXT,
      |PRIMARY KEY(`actions_id`))
      """.trimMargin(),
      """
      |CREATE INDEX IF NOT EXISTS `index_actions_actions_thread_id`
      |ON `actions` (`actions_thread_id`)
      """.trimMargin(),
      """
      |CREATE INDEX IF NOT EXISTS `index_actions_actions_user_id`
      |ON `actions` (`actions_user_id`)
      """.trimMargin(),
    )
    // endregion
  }
}
