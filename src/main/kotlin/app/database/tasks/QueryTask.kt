package app.database.tasks

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.analytics.events2.SendingStrategy
import app.entity2.AnalyticsEvent
import java.util.concurrent.Callable

/**
 * The analytics DAO's reads, as Room generates them, over the query the caller built, chosen by
 * kind: 0 the count in the first column (Int), 1 every row as an [AnalyticsEvent] (List), 2 the
 * first row as an [AnalyticsEvent], or null when none matches. The query is released once read.
 */
class QueryTask<T>(private val dao: AnalyticsDao, private val statement: RoomSQLiteQuery, private val kind: Int) : Callable<T> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): T {
        val cursor = query(dao.database, statement, false, null)
        try {
            return when (kind) {
                0 -> (if (cursor.moveToFirst()) cursor.getInt(0) else 0) as T
                1 -> {
                    val events = ArrayList<AnalyticsEvent>(cursor.count)
                    while (cursor.moveToNext()) {
                        events.add(readEvent(cursor))
                    }
                    events as T
                }
                else -> (if (cursor.moveToFirst()) readEvent(cursor) else null) as T
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun readEvent(cursor: Cursor): AnalyticsEvent = AnalyticsEvent(
        cursor.getString(getColumnIndexOrThrow(cursor, "analytics_event_hash")),
        cursor.getLong(getColumnIndexOrThrow(cursor, "analytics_event_date_in_milliseconds")),
        cursor.getInt(getColumnIndexOrThrow(cursor, "analytics_event_sending_failed_counter")),
        cursor.getInt(getColumnIndexOrThrow(cursor, "analytics_event_is_sent")) != 0,
        SendingStrategy.valueOf(cursor.getString(getColumnIndexOrThrow(cursor, "analytics_event_sending_strategy"))),
        cursor.getString(getColumnIndexOrThrow(cursor, "analytics_event_url")),
        cursor.getString(getColumnIndexOrThrow(cursor, "analytics_event_ocular_context")),
        cursor.getString(getColumnIndexOrThrow(cursor, "analytics_event_session_uuid")),
        cursor.getLong(getColumnIndexOrThrow(cursor, "analytics_event_session_counter")),
    )
}
