package app.database.tasks

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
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

    /** Inserts a new event; a second event with the same hash fails (create, task kind 1). */
    @JvmField
    val createAdapter: EntityInsertionAdapter<AnalyticsEvent> = object : EntityInsertionAdapter<AnalyticsEvent>(db) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `analytics_event` (`analytics_event_hash`,`analytics_event_date_in_milliseconds`,`analytics_event_sending_failed_counter`,`analytics_event_is_sent`,`analytics_event_sending_strategy`,`analytics_event_url`,`analytics_event_ocular_context`,`analytics_event_session_uuid`,`analytics_event_session_counter`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AnalyticsEvent) = bindEvent(statement, entity)
    }

    /** Inserts an event or replaces the stored one with the same hash (insert, task kind 2). */
    @JvmField
    val insertAdapter: EntityInsertionAdapter<AnalyticsEvent> = object : EntityInsertionAdapter<AnalyticsEvent>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `analytics_event` (`analytics_event_hash`,`analytics_event_date_in_milliseconds`,`analytics_event_sending_failed_counter`,`analytics_event_is_sent`,`analytics_event_sending_strategy`,`analytics_event_url`,`analytics_event_ocular_context`,`analytics_event_session_uuid`,`analytics_event_session_counter`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AnalyticsEvent) = bindEvent(statement, entity)
    }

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

    private fun bindEvent(statement: SupportSQLiteStatement, entity: AnalyticsEvent) {
        statement.bindString(1, entity.hash)
        statement.bindLong(2, entity.dateInMilliseconds)
        statement.bindLong(3, entity.sendingFailedCounter.toLong())
        statement.bindLong(4, if (entity.isSent) 1L else 0L)
        statement.bindString(5, entity.sendingStrategy.name)
        statement.bindString(6, entity.trackingPixelUrl)
        statement.bindString(7, entity.ocularContext)
        statement.bindString(8, entity.sessionUuid)
        statement.bindLong(9, entity.sessionCounter)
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
