/*
 * Converts a single message between JSON and LorlazaMessageApiRepresentation, using one string
 * adapter for id and content and one primitive long adapter for both numeric fields. Reading
 * collects each recognised key into a nullable local and checks them only after the closing brace,
 * so key order does not matter. Every field is required, so any constructed message has all four
 * values.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LorlazaMessageApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<LorlazaMessageApiRepresentation>() {
    /**
     * Indices 0 to 3 follow this list: message_id, sort_value, display_date, content; reordering
     * it without changing the when below would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("message_id", "sort_value", "display_date", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Long::class.javaPrimitiveType asks Moshi for the primitive long adapter, which both
     * sort_value and display_date share.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "sortValue")

    override fun fromJson(reader: JsonReader): LorlazaMessageApiRepresentation {
        var id: String? = null
        var sortValue: Long? = null
        var displayDateInSeconds: Long? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "message_id", reader)
                // A JSON null for either long is rejected here rather than turning into 0.
                1 -> sortValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortValue",
                        "sort_value", reader)
                2 -> displayDateInSeconds = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayDateInSeconds", "display_date", reader)
                3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Traced example: an object holding only message_id, sort_value and content gets through
        // the loop, then throws missingProperty for displayDateInSeconds here.
        return LorlazaMessageApiRepresentation(
                id = id ?: throw Util.missingProperty("id", "message_id", reader),
                sortValue = sortValue ?: throw Util.missingProperty("sortValue", "sort_value", reader),
                displayDateInSeconds = displayDateInSeconds ?: throw Util.missingProperty("displayDateInSeconds", "display_date", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: LorlazaMessageApiRepresentation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sort_value")
        longAdapter.toJson(writer, value.sortValue)
        writer.name("display_date")
        longAdapter.toJson(writer, value.displayDateInSeconds)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("LorlazaMessageApiRepresentation").append(')')
    }
}
