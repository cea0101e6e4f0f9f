/*
 * Looks up one stored click event by its hash and turns it into a flat string map for sending.
 * lookup runs a blocking Room query on ocular_on_click_event and reads only the first matching
 * row. It always closes the cursor and releases the query in finally. A missing row yields
 * Failure(NoDataGlobalError); otherwise the map holds the event name under "event" plus every
 * top-level key of the stored JSON, each read as a string.
 */
package analytics2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.OcularOnClickEventEntity
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoDataGlobalError
import org.json.JSONObject

class OcularClickEventLookup(private val holder: AnalyticsApiImpl, private val eventHash: String) {
    fun lookup(): AbstractTask {
        val dao = holder.api
        // The second argument is the number of bind slots, and it matches the single ? bound
        // below.
        val query = RoomSQLiteQuery.acquire(
            "\n            SELECT *\n            FROM ocular_on_click_event\n            WHERE ocular_on_click_event_hash = ?\n        ",
            1
        )
        query.bindString(1, eventHash)
        val database = dao.db
        // The query runs on the calling thread, so the assert rejects calls made inside a
        // suspending Room transaction.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        val eventEntity = try {
            val hashColIndex = getColumnIndexOrThrow(cursor, "ocular_on_click_event_hash")
            val eventNameColIndex = getColumnIndexOrThrow(cursor, "ocular_on_click_event_event_name")
            val eventDataIndex = getColumnIndexOrThrow(cursor, "ocular_on_click_event_event_data")
            when {
                cursor.moveToFirst() -> {
                    val hash = cursor.getString(hashColIndex)
                    val eventName = cursor.getString(eventNameColIndex)
                    val eventData = cursor.getString(eventDataIndex)
                    OcularOnClickEventEntity(hash, eventName, eventData)
                }
                else -> null
            }
        } finally {
            cursor.close()
            query.release()
        }

        if (eventEntity == null) {
            // Zero matching rows is reported as NoDataGlobalError rather than as an empty map.
            return Failure(NoDataGlobalError)
        }

        // The stored JSON fields are sent next to the event name
        val eventData = hashMapOf("event" to eventEntity.eventName)
        // JSONObject throws if the stored text is not valid JSON, and nothing in this method
        // catches that.
        val eventDataJson = JSONObject(eventEntity.eventData)
        // Keys are copied after the name, so a stored key named event replaces the event name in
        // the map.
        eventDataJson.keys().forEach { key ->
            eventData[key] = eventDataJson.getString(key)
        }

        return Success(eventData)
    }
}
