/*
 * Handles JSON for ValidationErrorUsername, whose message maps to the field "username". Reading
 * takes the last non-null "username" string, skips every other field, and fails if none was found.
 * Writing produces {"username": message} through the string adapter, which is taken from Moshi
 * once.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidationErrorUsernameJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationErrorUsername>()
    {
    /**
     * selectName turns "username" into 0, and any other name into -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
    emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(ValidationErrorUsername)"

    override fun fromJson(reader: JsonReader): ValidationErrorUsername {
    reader.beginObject()
    var message: String? = null

    while (reader.hasNext()) {
    when (reader.selectName(options)) {
    0 -> {
    message = stringAdapter.fromJson(reader)
    // Rejects an explicit null, so message is null after the loop only when the field was absent.
    if (message == null) {
    throw Util.unexpectedNull("message", "username", reader)
    }
    }
    -1 -> {
    // Unknown name, skip it.
    reader.skipName()
    // The unknown value, of any JSON type, is skipped in full.
    reader.skipValue()
    }
    }
    }
    reader.endObject()
    // missingProperty reports the absent "username" field, with the reader's path.
    return ValidationErrorUsername(
    message = message ?: throw Util.missingProperty("message", "username", reader)
    )
    }

    override fun toJson(writer: JsonWriter, value_: ValidationErrorUsername?) {
    // Null input throws, and nullSafe() is the way to write null.
    if (value_ == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
    }
    }
