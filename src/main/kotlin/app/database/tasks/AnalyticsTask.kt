package app.database.tasks

import app.entity2.AnalyticsEvent
import java.util.concurrent.Callable

/**
 * The analytics DAO's writes of one event, as Room generates them, chosen by kind:
 * 0 deletes the event, 1 creates it (a stored event with the same hash fails), 2 inserts or
 * replaces it. Each runs in a transaction of the DAO's database.
 */
class AnalyticsTask(private val dao: AnalyticsDao, private val event: AnalyticsEvent, private val kind: Int) : Callable<Unit> {
    override fun call() {
        val database = dao.database
        database.beginTransaction()
        try {
            when (kind) {
                0 -> dao.deleteAdapter.handle(event)
                1 -> dao.createAdapter.insert(event)
                else -> dao.insertAdapter.insert(event)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
