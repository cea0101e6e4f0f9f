/*
 * Moves the schema from 40 to 41 by adding a disclaimers table keyed by disclaimer id and thread
 * id together.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom40To41 : PepperMigration(40, 41) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        // Unlike the other steps, there is no DROP first. If disclaimers already exists, this
        // statement leaves it and its rows untouched.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `disclaimers` (
            `disclaimers_id` INTEGER NOT NULL,
            `disclaimers_thread_id` INTEGER NOT NULL,
            `disclaimers_title` TEXT NOT NULL,
            `disclaimers_icon_url` TEXT NOT NULL,
            `disclaimers_description` TEXT,
            `disclaimers_position` TEXT NOT NULL,
            `disclaimers_is_collapsed_by_default` INTEGER NOT NULL,
            `disclaimers_sort_value` TEXT NOT NULL,
            PRIMARY KEY(`disclaimers_id`, `disclaimers_thread_id`))
            """.trimIndent()
        )
    }
}
