package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NextJsonAdapter(moshi: Moshi) : JsonAdapter<Next>() {
    private val options: JsonReader.Options = JsonReader.Options.of("after")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "after")

    override fun toString(): String = "GeneratedJsonAdapter(Next)"

    override fun fromJson(reader: JsonReader): Next {
        var after: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> after = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Next(
            after = after,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Next?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("after")
        nullableStringAdapter.toJson(writer, value_.after)
        writer.endObject()
    }
}
