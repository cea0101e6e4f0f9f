package app.database.tasks

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import app.database2.MultiTableInsertAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.analytics.events2.AnalyticSession
import app.entity2.AnalyticsEvent
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The analytics-event DAO of AnalyticsDatabase as Room generates it: the events and the session they belong to. */
class AnalyticsDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Stores the analytics session, replacing the row under the same id ([shared.DispatchCallable] kind 28). */
    val sessionAdapter = MultiTableInsertAdapter(db, 20)

    /**
     * Stores an event, replacing the stored one with the same hash (create and insert, task kinds 1
     * and 2): the first commit's one insert of the table, [MultiTableInsertAdapter] kind 19.
     */
    @JvmField
    val eventAdapter = MultiTableInsertAdapter(db, 19)

    /** Deletes an event by its hash (task kind 0). */
    @JvmField
    val deleteAdapter: EntityDeletionOrUpdateAdapter<AnalyticsEvent> = object : EntityDeletionOrUpdateAdapter<AnalyticsEvent>(db) {
        override fun createQuery(): String = "DELETE FROM `analytics_event` WHERE `analytics_event_hash` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: AnalyticsEvent) {
            statement.bindString(1, entity.hash)
        }
    }

    /** Deletes the events stored before a time (in milliseconds). */
    @JvmField
    val deleteOlderStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM analytics_event WHERE analytics_event_date_in_milliseconds < ?"
    }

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
