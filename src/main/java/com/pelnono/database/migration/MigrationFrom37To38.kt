/*
 * Moves the schema from 37 to 38 with a single added column.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom37To38 : PepperMigration(37, 38) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // SQLite requires a non-null DEFAULT when adding a NOT NULL column, so every existing row
        // is filled with -1.
        database.execSQL(
            "ALTER TABLE `android_template_notification_columns` ADD COLUMN " +
                "`android_template_notification_columns_user_activity_type_id` INTEGER " +
                "NOT NULL DEFAULT -1"
        )
    }
}
