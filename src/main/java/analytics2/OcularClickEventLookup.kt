package analytics2

import common.Go
import common.Stop
import common.Task
import app.entity.OcularOnClickEventEntity
import errors.NoDataError
import event.AnalyticsEvent
import o3.c_2
import o3.g_2
import org.json.JSONObject

/**
 * Resolves a stored click event by its hash into the flat string map that is sent to the analytics
 * backend.
 */
class OcularClickEventLookup(private val holder: AnalyticsOcularDaoHolder, private val eventHash: String) {
    fun lookup(): Task<Map<String, String>> {
        val dao = holder.dao
        val query = AnalyticsEvent.acquireQuery(
            1,
            "\n            SELECT *\n            FROM ocular_on_click_event\n            WHERE ocular_on_click_event_hash = ?\n        "
        )
        // Binds the hash to the single placeholder, which is index 1 and matches the argument
        // count given when acquiring the query.
        query.h(1, eventHash)
        val database = dao.database
        database.b()
        val cursor = g_2.n(database, query, false)
        val eventEntity = try {
            val hashColIndex = c_2.j(cursor, "ocular_on_click_event_hash")
            val eventNameColIndex = c_2.j(cursor, "ocular_on_click_event_event_name")
            val eventDataIndex = c_2.j(cursor, "ocular_on_click_event_event_data")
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
            // Closing the cursor and releasing the query happen in finally, so both run even if
            // reading a column throws.
            cursor.close()
            query.t()
        }

        if (eventEntity == null) {
            // Zero matching rows is reported as NoDataError rather than as an empty map.
            return Stop(NoDataError())
        }

        // The stored JSON fields are sent next to the event name
        val eventData = hashMapOf("event" to eventEntity.eventName)
        // Throws if the stored data is not a JSON object, and getString throws for a missing key;
        // a JSON key named "event" overwrites the event name.
        val eventDataJson = JSONObject(eventEntity.eventData)
        eventDataJson.keys().forEach { key ->
            eventData[key] = eventDataJson.getString(key)
        }

        return Go(eventData)
    }
}
