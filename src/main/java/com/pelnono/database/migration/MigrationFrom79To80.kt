/*
 * Empties the non-preserved tables, then adds a nullable integer column to the preserved
 * `exploration_definition` table; its existing rows read NULL there.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom79To80 : PepperMigration(79, 80) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        database.execSQL("ALTER TABLE `exploration_definition` ADD COLUMN `exploration_definition_go_to_thread_id` INTEGER")
    }
}
