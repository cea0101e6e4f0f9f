package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OcularOnClickEventApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<OcularOnClickEventApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event_name", "event_data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventName")

    override fun toString(): String = "GeneratedJsonAdapter(OcularOnClickEventApiRepresentation)"

    override fun fromJson(reader: JsonReader): OcularOnClickEventApiRepresentation {
        var eventName: String? = null
        var eventData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "event_name", reader)
                1 -> eventData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventData", "event_data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OcularOnClickEventApiRepresentation(
            eventName = eventName ?: throw Util.missingProperty("eventName", "event_name", reader),
            eventData = eventData ?: throw Util.missingProperty("eventData", "event_data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OcularOnClickEventApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_data")
        stringAdapter.toJson(writer, value_.eventData)
        writer.endObject()
    }
}
