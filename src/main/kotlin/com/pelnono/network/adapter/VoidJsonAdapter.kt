package com.pelnono.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * For the calls whose payload or additional data is Void: whatever the server sends there is
 * skipped and read as null; Void is written as JSON null.
 */
class VoidJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Void? {
        reader.skipValue()
        return null
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Void?) {
        writer.nullValue()
    }
}
