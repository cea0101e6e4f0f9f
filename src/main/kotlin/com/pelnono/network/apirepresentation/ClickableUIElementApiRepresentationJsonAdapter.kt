package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClickableUIElementApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ClickableUIElementApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "destination")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableDestinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation?> =
        moshi.adapter(DestinationApiRepresentation::class.java, emptySet(), "destination")

    override fun toString(): String = "GeneratedJsonAdapter(ClickableUIElementApiRepresentation)"

    override fun fromJson(reader: JsonReader): ClickableUIElementApiRepresentation {
        var label: String? = null
        var destination: DestinationApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> destination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClickableUIElementApiRepresentation(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            destination = destination,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClickableUIElementApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("destination")
        nullableDestinationApiRepresentationAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }
}
