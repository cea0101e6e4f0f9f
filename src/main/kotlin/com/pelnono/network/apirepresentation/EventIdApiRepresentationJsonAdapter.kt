package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventIdApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<EventIdApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event_id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(EventIdApiRepresentation)"

    override fun fromJson(reader: JsonReader): EventIdApiRepresentation {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "event_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventIdApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "event_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventIdApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
