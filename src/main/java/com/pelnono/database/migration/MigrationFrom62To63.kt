package com.pelnono.database.migration

import C2.a_2

/**
 * Moves the schema from version 62 to 63 by adding one nullable column, so existing rows read it
 * as NULL.
 */
class MigrationFrom62To63: PepperMigration(62, 63) {
    override fun migrate(database: a_2) {
        super.migrate(database)

        // region criteria_thread_list
        database.g("ALTER TABLE `criteria_thread_list` ADD COLUMN `criteria_thread_list_welrezo_recommendation_id` TEXT")
        // endregion
    }
}
