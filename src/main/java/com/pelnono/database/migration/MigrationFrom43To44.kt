package com.pelnono.database.migration

import C2.a_2

/**
 * Changes no tables; only the base migration runs.
 */
internal class MigrationFrom43To44 : PepperMigration(43, 44) {
    override fun migrate(database: a_2) {
        super.migrate(database)
    }
}
