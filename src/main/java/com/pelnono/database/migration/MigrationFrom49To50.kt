/*
 * Replaces two tables with fresh, empty ones. `comments` gets twenty columns plus an index on its
 * user id. `actions` is rebuilt to eleven columns: it loses the two comment-id columns of the
 * prior layout and gains a required `actions_destination_hash`. Each table is dropped before it is
 * created, so the IF NOT EXISTS clauses never find an old table to keep.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom49To50 : PepperMigration(49, 50) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the inherited migrate first, so its work precedes every statement below.
        super.migrate(database)

        // All stored comment rows are lost. Because the rebuilt table starts empty, its NOT NULL
        // columns can go in without defaults.
        database.execSQL("DROP TABLE IF EXISTS `comments`")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `comments` (
`comments_id` INTEGER NOT NULL,
`comments_thread_id` INTEGER NOT NULL,
`comments_parent_comment_id` INTEGER,
`comments_user_id` INTEGER NOT NULL,
`comments_can_like` INTEGER NOT NULL,
`comments_editable` INTEGER NOT NULL,
`comments_flags` INTEGER NOT NULL,
`comments_likes` INTEGER NOT NULL,
`comments_permalink` TEXT NOT NULL,
`comments_posted` INTEGER NOT NULL,
`comments_status` TEXT NOT NULL,
`comments_updated` INTEGER NOT NULL,
`comments_user_reaction` TEXT,
`comments_children_count` INTEGER,
`comments_highlighted_child_id` INTEGER,
`comments_replied_to_comment_id` INTEGER,
`comments_replied_to_user_id` INTEGER,
`comments_replied_to_username` TEXT,
`comments_can_reply` INTEGER NOT NULL,
`comments_is_from_thread_poster` INTEGER NOT NULL,
PRIMARY KEY(`comments_id`))""".trimIndent())
        database.execSQL("""CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id`
ON `comments` (`comments_user_id`)""".trimIndent())
        // A NOT NULL column such as `actions_destination_hash` cannot be added by ALTER TABLE ADD
        // COLUMN without a default, so the table is rebuilt empty instead.
        database.execSQL("DROP TABLE IF EXISTS `actions`")

        @Suppress("MaxLineLength")
        database.execSQL("CREATE TABLE IF NOT EXISTS `actions` (\n" +
                "`actions_id` INTEGER NOT NULL,\n" +
                "`actions_thread_id` INTEGER NOT NULL,\n" +
                "`actions_type_id` INTEGER NOT NULL,\n" +
                "`actions_user_id` INTEGER NOT NULL,\n" +
                "`actions_destination_hash` TEXT NOT NULL,\n" +
                "`actions_force_generic_display` INTEGER NOT NULL,\n" +
                "`actions_image_uri` TEXT,\n" +
                "`actions_sync_date` INTEGER NOT NULL,\n" +
                "`actions_text` TEXT NOT NULL,\n" +
                "`actions_updated` INTEGER NOT NULL,\n" +
                "`actions_uri` TEXT,\n" +
                "PRIMARY KEY(`actions_id`))")

        // Recreated because dropping `actions` also removed the indexes from the prior layout.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_actions_actions_thread_id`\n" +
                "ON `actions` (`actions_thread_id`)")

        database.execSQL("CREATE INDEX IF NOT EXISTS `index_actions_actions_user_id`\n" +
                "ON `actions` (`actions_user_id`)")
    }
}
