package com.pelnono.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * For String values qualified with @RawJson: the JSON value (object, array or scalar) is kept
 * as its own text when read, and the text is written back as JSON, not as a quoted string.
 */
class RawJsonAdapter {
    @FromJson
    @RawJson
    fun fromJson(reader: JsonReader): String = reader.nextSource().use { it.readUtf8() }

    @ToJson
    fun toJson(writer: JsonWriter, @RawJson value: String) {
        writer.valueSink().use { it.writeUtf8(value) }
    }
}
