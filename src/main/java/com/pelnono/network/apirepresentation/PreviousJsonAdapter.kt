/*
 * Reads and writes Previous as a JSON object whose only known key is "before". Any other key is
 * skipped, so extra fields from the server do not cause a failure.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreviousJsonAdapter(moshi: Moshi) : JsonAdapter<Previous>() {
    private val options: JsonReader.Options = JsonReader.Options.of("before")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "before")

    override fun toString(): String = "GeneratedJsonAdapter(Previous)"

    override fun fromJson(reader: JsonReader): Previous {
        var before: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing key both leave before null, and a repeated key keeps
                // the last value.
                0 -> before = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No key is required, so {} produces Previous(before = null).
        return Previous(
            before = before,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Previous?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("before")
        // The key is always written, and a null value is passed to the writer as a JSON null.
        nullableStringAdapter.toJson(writer, value_.before)
        writer.endObject()
    }
}
