/*
 * Rebuilds the `actions` table empty with twelve columns keyed on `actions_id`, then adds lookup
 * indexes on its thread and user columns.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom48To49 : PepperMigration(48, 49) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // Dropping discards every stored action row and any index on the table, so the later
        // CREATE INDEX statements always build new indexes.
        database.execSQL("DROP TABLE IF EXISTS `actions`")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `actions` (
`actions_id` INTEGER NOT NULL,
`actions_comment_id` INTEGER NOT NULL,
`actions_parent_comment_id` INTEGER NOT NULL,
`actions_thread_id` INTEGER NOT NULL,
`actions_type_id` INTEGER NOT NULL,
`actions_user_id` INTEGER NOT NULL,
`actions_force_generic_display` INTEGER NOT NULL,
`actions_image_uri` TEXT,
`actions_sync_date` INTEGER NOT NULL,
`actions_text` TEXT NOT NULL,
`actions_updated` INTEGER NOT NULL,
`actions_uri` TEXT,
PRIMARY KEY(`actions_id`))""".trimIndent())
        // Must follow the CREATE TABLE, since an index needs its table to exist.
        database.execSQL("""CREATE INDEX IF NOT EXISTS `index_actions_actions_thread_id`
ON `actions` (`actions_thread_id`)""".trimIndent())
        database.execSQL("""CREATE INDEX IF NOT EXISTS `index_actions_actions_user_id`
ON `actions` (`actions_user_id`)""".trimIndent())
    }
}
