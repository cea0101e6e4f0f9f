/*
 * Drops user_type_banners and creates it again with a new definition, so every stored banner is
 * discarded and the table is empty at version 66. The DROP runs as a separate execSQL before the
 * CREATE, which uses IF NOT EXISTS and would otherwise leave an older table in place.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom65To66 : PepperMigration(65, 66) {
  override fun migrate(database: SupportSQLiteDatabase) {
    super.migrate(database)

    // region user_type_banners (Recreate)
    database.execSQL(
      """
      |DROP TABLE IF EXISTS `user_type_banners`
      """.trimMargin(),
    )

    // The composite key allows one row per user and banner type, so a user can hold several
    // banners only when their banner types differ.
    database.execSQL("""
      |CREATE TABLE IF NOT EXISTS `user_type_banners` (
      |`user_type_banners_user_id` INTEGER NOT NULL,
      |`user_type_banners_background_style` TEXT,
      |`user_type_banners_banner_display_type` TEXT NOT NULL,
      |`user_type_banners_banner_type` INTEGER NOT NULL,
      |`user_type_banners_button_1_text` TEXT,
      |`user_type_banners_button_2_text` TEXT,
      |`user_type_banners_caption` TEXT NOT NULL,
      |`user_type_banners_description` TEXT NOT NULL,
      |`user_type_banners_destination_1` TEXT,
      |`user_type_banners_destination_2` TEXT,
      |`user_type_banners_expanded_by_default` INTEGER NOT NULL,
      |`user_type_banners_icon_url` TEXT NOT NULL,
      |`user_type_banners_tag` TEXT,
      |`user_type_banners_title` TEXT NOT NULL,
      |`user_type_banners_title_style` TEXT,
      |PRIMARY KEY(`user_type_banners_user_id`, `user_type_banners_banner_type`))
    """.trimMargin())
    // endregion
  }
}
