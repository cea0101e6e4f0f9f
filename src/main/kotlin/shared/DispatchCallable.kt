package shared

import app.database.tasks.AnalyticsDao
import app.database.tasks.DatabaseHolder
import java.util.concurrent.Callable

/**
 * One row written to AnalyticsDatabase in a transaction, as Room generates the DAO's insert,
 * chosen by kind: 28 stores the analytics session through [AnalyticsDao], 29 the configuration
 * entry through [DatabaseHolder]; either replaces the row stored under the same key.
 */
class DispatchCallable(private val kind: Int, private val owner: Any, private val entity: Any, marker: Boolean) : Callable<Unit> {
    override fun call() {
        val database = if (kind == 28) (owner as AnalyticsDao).database else (owner as DatabaseHolder).database
        val adapter = if (kind == 28) (owner as AnalyticsDao).sessionAdapter else (owner as DatabaseHolder).configurationAdapter
        database.beginTransaction()
        try {
            adapter.insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
