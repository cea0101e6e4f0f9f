package app.database.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.analytics.events2.AnalyticSession
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The analytics-event DAO of AnalyticsDatabase as Room generates it: the events and the session they belong to. */
class AnalyticsDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /**
     * The stored analytics session (the table keeps one row), read again whenever the session
     * table changes; null while none is stored.
     */
    fun observeSession(): Flow<AnalyticSession?> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM session", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("session"), object : Callable<AnalyticSession?> {
            override fun call(): AnalyticSession? {
                val cursor = query(database, statement, false, null)
                try {
                    if (!cursor.moveToFirst()) return null
                    return AnalyticSession(
                        cursor.getString(cursor.getColumnIndexOrThrow("session_uuid")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("session_last_activity_in_milliseconds")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("session_event_counter")),
                    )
                } finally {
                    cursor.close()
                }
            }

            protected fun finalize() {
                statement.release()
            }
        })
    }
}
