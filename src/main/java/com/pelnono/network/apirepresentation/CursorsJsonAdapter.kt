/*
 * Reads and writes Cursors as a JSON object with optional previous and next keys, each handled by
 * a nullable Moshi adapter built in the constructor. A missing or null key does not throw; it
 * leaves that field null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CursorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cursors>() {
    /**
     * Index 0 maps to previous and 1 maps to next in fromJson, while other keys give -1 and are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("previous", "next")

    private val nullablePreviousAdapter: JsonAdapter<Previous?> = moshi.adapter<Previous?>(Previous::class.java, emptySet(),
        "previous")

    private val nullableNextAdapter: JsonAdapter<Next?> = moshi.adapter<Next?>(Next::class.java, emptySet(),
        "next")

    /**
     * The capacity 29 is 21 prefix characters, 7 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Cursors").append(')') }

    override fun fromJson(reader: JsonReader): Cursors {
        var previous: Previous? = null
        var next: Next? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> previous = nullablePreviousAdapter.fromJson(reader)
                1 -> next = nullableNextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Cursors(
            previous = previous,
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value_: Cursors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previous")
        // Both names are always written, and a null cursor is handed to its nullable adapter
        // rather than skipped here.
        nullablePreviousAdapter.toJson(writer, value_.previous)
        writer.name("next")
        nullableNextAdapter.toJson(writer, value_.next)
        writer.endObject()
    }
}
