/*
 * A Moshi streaming adapter for the three reaction counters. fromJson matches keys by index
 * against a fixed list and routes every value through one shared Int delegate. It requires all
 * three counts to be present and non-null. toJson writes like, helpful and funny in that order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReactionCountersApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionCountersApiRepresentation>() {
    /**
     * Index 0 is like, 1 is helpful and 2 is funny, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("like", "helpful", "funny")

    /**
     * The primitive int type is requested, and this single delegate reads and writes all three
     * fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "like")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ReactionCountersApiRepresentation").append(')')
    }

    override fun fromJson(reader: JsonReader): ReactionCountersApiRepresentation {
        var like: Int? = null
        var helpful: Int? = null
        var funny: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier count. The elvis throw turns a null result
                // from the delegate into an error naming the field.
                0 -> like = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("like", "like", reader)
                1 -> helpful = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("helpful", "helpful", reader)
                2 -> funny = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("funny", "funny", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each counter is checked separately after endObject. For example, {"like":1,"helpful":2}
        // fails and names funny.
        return ReactionCountersApiRepresentation(
            like = like ?: throw Util.missingProperty("like", "like", reader),
            helpful = helpful ?: throw Util.missingProperty("helpful", "helpful", reader),
            funny = funny ?: throw Util.missingProperty("funny", "funny", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReactionCountersApiRepresentation?) {
        // A null object is refused rather than written. Callers need nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("like")
        intAdapter.toJson(writer, value_.like)
        writer.name("helpful")
        intAdapter.toJson(writer, value_.helpful)
        writer.name("funny")
        intAdapter.toJson(writer, value_.funny)
        writer.endObject()
    }
}
