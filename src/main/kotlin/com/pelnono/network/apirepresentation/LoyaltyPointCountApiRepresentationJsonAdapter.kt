package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyaltyPointCountApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyPointCountApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "helpful_comments", "hot_threads")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyPointCountApiRepresentation)"

    override fun fromJson(reader: JsonReader): LoyaltyPointCountApiRepresentation {
        var total: Int? = null
        var helpfulComments: Int? = null
        var hotThreads: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableIntAdapter.fromJson(reader)
                1 -> helpfulComments = nullableIntAdapter.fromJson(reader)
                2 -> hotThreads = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoyaltyPointCountApiRepresentation(
            total = total,
            helpfulComments = helpfulComments,
            hotThreads = hotThreads,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyPointCountApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("helpful_comments")
        nullableIntAdapter.toJson(writer, value_.helpfulComments)
        writer.name("hot_threads")
        nullableIntAdapter.toJson(writer, value_.hotThreads)
        writer.endObject()
    }
}
