package cleanup

import app.database.tasks.AnalyticsDao
import java.util.concurrent.Callable

/**
 * The analytics DAO's delete of the events stored before [time] (milliseconds), as Room
 * generates it: one shared statement run in a transaction. [kind] is the merged callable's
 * selector; its callers pass 2 for this delete.
 */
class DeleteOlderEventsCallable(private val dao: AnalyticsDao, private val time: Long, private val kind: Int) : Callable<Unit> {
    override fun call() {
        val database = dao.database
        val statement = dao.deleteOlderStatement.acquire()
        statement.bindLong(1, time)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            dao.deleteOlderStatement.release(statement)
        }
    }
}
