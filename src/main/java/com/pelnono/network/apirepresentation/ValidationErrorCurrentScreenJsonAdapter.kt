/*
 * Reads and writes the current_screen payload through Moshi's streaming API. fromJson looks for
 * one key, discards all other keys, and demands a non-null string. A null value and a missing key
 * raise different errors. toJson emits exactly one key.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ValidationErrorCurrentScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidationErrorCurrentScreen>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_screen"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ValidationErrorCurrentScreen)"
    }

    override fun fromJson(reader: JsonReader): ValidationErrorCurrentScreen {
        var message: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull. A repeated key keeps its last value.
                0 -> message = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("message", "current_screen", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value unread and break the next
                    // selectName call.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The missing-key check runs after endObject, so the entire object is read before
        // missingProperty is thrown.
        return ValidationErrorCurrentScreen(
            message = message ?: throw Util.missingProperty(
                "message",
                "current_screen",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ValidationErrorCurrentScreen?
    ) {
        // Null values are rejected rather than written. Wrap the adapter with nullSafe() to allow
        // them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("current_screen")
        stringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }
}
