/*
 * Reads a location tree recursively. Each item becomes a LocationEntity stored in
 * dataSource.activeRecords under its id, and a nested children array is read by one child reader
 * of the same class that is reused. An order counter is handed to the child and taken back, so
 * orders run in pre-order across all levels. The name of a depth-0 location is saved to shared
 * preferences when its item ends.
 */
package app.feed.json

import android.content.Context
import android.util.JsonReader
import app.api.json.CountingJsonReader
import app.entity.LocationEntity
import app.entity.MessageDraft
import androidx.collection.ArrayMap

/**
 * Used to read locations
 */
class LocationJsonReader(context: Context, syncResult: SyncResult) : CountingJsonReader(context, syncResult) {

    private var location: MessageDraft = MessageDraft()
    private var nextLocationOrder: Int = 0 // next order to assign, shared with the child reader
    private var rootName: String? = null // when defined, stored in preferences
    private var depth: Int = -1 // used with root name
    private var childReader: LocationJsonReader? = null // used to read children

    /**
     * Called once per field of the current item and writes into location.
     */
    override fun readDataField(reader: JsonReader, name: String) {
        when (name) {
            "location_id" -> location.id = reader.nextLong()
            "parent_location_id" -> location.parentId = reader.nextLong()
            "name" -> {
                reader.nextString().let { name ->
                    rootName = name
                    location.name = name
                }
            }
            "depth" -> {
                reader.nextInt().let { depth ->
                    this.depth = depth
                    location.depth = depth
                }
            }
            "children_count" -> location.childrenCount = reader.nextInt()
            "children" -> {
                // add children locations
                if (childReader == null) {
                    childReader = LocationJsonReader(mContext, dataSource)
                }
                // The parent already took its order in onReadStarted, so a root gets 0, its two
                // children get 1 and 2, and the next root gets 3.
                childReader!!.run {
                    nextLocationOrder = this@LocationJsonReader.nextLocationOrder
                    readDataArray(reader)
                    this@LocationJsonReader.nextLocationOrder = nextLocationOrder
                }
            }
            else -> reader.skipValue()
        }
    }

    override fun onBeginResponse() {
        dataCount = 0
        // Set at the start of every response, before any item is read.
        dataSource.isFull = true
    }

    override fun onReadFinished2() {
        // rootName is overwritten by every item's name, but it is saved only when the item's depth
        // is 0, and then cleared along with depth.
        rootName?.let {
            if (depth == 0) {
                mContext.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).run {
                    edit().putString("location_root_name", it).apply()
                }
                rootName = null
                depth = -1
            }
        }

        val entity = LocationEntity(
            id = location.id,
            parentId = location.parentId,
            childrenCount = location.childrenCount,
            depth = location.depth,
            name = location.name,
            order = location.order.toLong()
        )
        // Entries are keyed by id, so a repeated location id replaces the earlier entity.
        if (dataSource.activeRecords == null) {
            dataSource.activeRecords = ArrayMap<Any?, Any?>(0)
        }
        dataSource.activeRecords!!.put(entity.id, entity)
    }

    /**
     * Takes the current counter as this item's order before its fields are read, so children read
     * later get higher numbers.
     */
    override fun onReadStarted() {
        location = MessageDraft().apply {
            order = nextLocationOrder
        }
        nextLocationOrder++
    }
}
