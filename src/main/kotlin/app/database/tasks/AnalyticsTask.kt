package app.database.tasks

import app.entity2.AnalyticsEvent
import java.util.concurrent.Callable

/**
 * The analytics DAO's writes of one event, as Room generates them, chosen by kind:
 * 0 deletes the event, 1 creates it and 2 inserts it, each replacing a stored event with the same
 * hash. Each runs in a transaction of the DAO's database.
 */
class AnalyticsTask(private val dao: AnalyticsDao, private val event: AnalyticsEvent, private val kind: Int) : Callable<Unit> {
    override fun call() {
        val database = dao.database
        database.beginTransaction()
        try {
            when (kind) {
                0 -> dao.deleteAdapter.handle(event)
                else -> dao.eventAdapter.insert(event)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
