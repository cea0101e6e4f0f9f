/*
 * Reads and writes the accept_regulation payload through Moshi's streaming API. fromJson scans the
 * object for one key, skips every other key, and requires a non-null string. An absent key and an
 * explicit null fail with different errors. toJson writes exactly one key.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ValidationErrorAcceptRegulationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidationErrorAcceptRegulation>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "accept_regulation"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ValidationErrorAcceptRegulation)"
    }

    override fun fromJson(reader: JsonReader): ValidationErrorAcceptRegulation {
        var message: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once. If the key is repeated, the last value wins.
                0 -> message = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("message", "accept_regulation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The key and its value are both skipped, so the reader stays positioned at
                    // the next name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached only after the whole object has been consumed. If accept_regulation never
        // appeared, missingProperty is thrown.
        return ValidationErrorAcceptRegulation(
            message = message ?: throw Util.missingProperty(
                "message",
                "accept_regulation",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ValidationErrorAcceptRegulation?
    ) {
        // Null input is rejected. Callers that need nulls must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("accept_regulation")
        stringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }
}
