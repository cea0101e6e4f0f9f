/*
 * Base class for this app's migrations. A subclass that calls `super.migrate` first deletes every
 * row from each table outside a fixed preserved set, and only then changes the schema. The table
 * list is read from sqlite_master at run time, so tables created by earlier migrations are covered
 * without being listed. The preserved set is quoted and joined into the query's NOT IN clause
 * through `ColumnSqlMapper.QUOTE_TABLE_NAME`.
 */
package com.pelnono.database.migration

import android.annotation.SuppressLint
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class PepperMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    /**
     * Subclasses must call this before their own statements. An override that skips super also
     * skips the wipe.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        deleteAllData(database)
    }

    @SuppressLint("Range")
    private fun deleteAllData(database: SupportSQLiteDatabase) {
        val tableNames = mutableListOf<String>()

        // Every table except the preserved ones is emptied
        database
            .query(
                """
                SELECT name
                FROM sqlite_master
                WHERE type = "table" AND name NOT IN ${preservedDatabaseTables.joinToString(
                    separator = ", ",
                    prefix = "(",
                    postfix = ")",
                    transform = ColumnSqlMapper.QUOTE_TABLE_NAME
                )}
            """
            )
            .apply {
                // Moves to the first row; with an empty result the cursor is already past the end,
                // so the loop body never runs.
                moveToFirst()
                while (!isAfterLast) {
                    // Reads the `name` column of the current row, found by column index, and
                    // collects it before any delete runs.
                    tableNames.add(getString(getColumnIndex("name")))
                    moveToNext()
                }
            }
            .apply {
                // Closes the cursor before the deletes so that no query stays open while the
                // tables are being written.
                close()
            }

        tableNames.forEach {
            // DELETE keeps each table and its schema and removes only the rows. Names are inserted
            // unquoted, exactly as read from sqlite_master.
            database.execSQL("DELETE FROM $it")
        }
    }

    private val preservedDatabaseTables: Set<String>
        get() {
            return PRESERVED_DATABASE_TABLES
        }

    protected companion object {
        /**
         * Exposes the set as a static field to Java callers instead of through a getter.
         */
        @JvmField
        val PRESERVED_DATABASE_TABLES: Set<String> = setOf(
                "destinations",
                "ocular_on_click_event",
                "search_display",
                "search_history_item",
                "exploration_definition",
                "criteria",
                "top_display",
                "list_banners_metadata",
                "smileys",
                "countries",
                "locations",
                "thread_reminders"
        )
    }
}
